// Stands in for the stories SDK's in-memory playback store (storage.InMemoryStoreService). Nothing in the build records
// page progress, so every story stands at its first page.
package storage

class InMemoryStoreService {
    fun getCurrentPageForStory(storyId: String) = 0
}
