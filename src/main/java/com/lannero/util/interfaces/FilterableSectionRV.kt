package com.lannero.util.interfaces

interface FilterableSectionRV {
    /**
     * Filters section items by query string.
     * @param query The text to filter section items against.
     */
    fun filter(query: String)
}
