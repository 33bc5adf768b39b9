// Stands in for the stories SDK's read-status use cases (status.MarkPageAsReadUseCase, PersistStatusStoresUseCase),
// which the pager view model only holds.
package status

class MarkPageAsReadUseCase

class PersistStatusStoresUseCase
