// Stands in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter): a list made of the visible sections, in the order they were added.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        return tag;
    }

    public void removeAllSections() {
        sections.clear();
    }

    public Map<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section s : sections.values()) if (s.isVisible()) count += (s.hasHeader() ? 1 : 0) + s.getContentItemsTotal();
        return count;
    }

    /** View type = 2 * section index, plus 1 for an item row (0 for the header). */
    @Override
    public int getItemViewType(int position) {
        List<Section> list = new ArrayList<>(sections.values());
        for (int i = 0; i < list.size(); i++) {
            Section s = list.get(i);
            if (!s.isVisible()) continue;
            int size = (s.hasHeader() ? 1 : 0) + s.getContentItemsTotal();
            // Two view types per section here, header 2i and item 2i+1; the real adapter reserves
            // six per section, adding footer, loading, failed and empty.
            if (position < size) return 2 * i + (s.hasHeader() && position == 0 ? 0 : 1);
            position -= size;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section s = new ArrayList<>(sections.values()).get(viewType / 2);
        if (viewType % 2 == 0) return s.getHeaderViewHolder(s.getHeaderView(parent));
        return s.getItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(s.parameters.itemResourceId, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section s : sections.values()) {
            if (!s.isVisible()) continue;
            int header = s.hasHeader() ? 1 : 0;
            if (position < header + s.getContentItemsTotal()) {
                if (position < header) s.onBindHeaderViewHolder(holder);
                else s.onBindItemViewHolder(holder, position - header);
                return;
            }
            position -= header + s.getContentItemsTotal();
        }
    }
}
