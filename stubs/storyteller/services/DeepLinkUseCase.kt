// Stands in for the stories SDK's deep-link use case (services.DeepLinkUseCase), which the pager view model only holds.
package services

class DeepLinkUseCase
