// Stands in for StickyHeaders' StickyHeaderLayoutManager (org.zakariya.stickyheaders): lays the rows out in a vertical list (headers scroll with their rows).
package org.zakariya.stickyheaders;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Any adapter is accepted here, whereas the library's manager throws unless the adapter is a
 * SectioningAdapter.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {
    public StickyHeaderLayoutManager() {
        super(null);
    }
}
