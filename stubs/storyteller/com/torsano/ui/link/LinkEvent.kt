// Stands in for the stories SDK's link-screen event (com.torsano.ui.link.LinkEvent).
package com.torsano.ui.link

enum class LinkEvent { EXIT }
