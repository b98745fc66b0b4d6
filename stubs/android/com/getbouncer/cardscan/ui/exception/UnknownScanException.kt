// Stand-in for the card-scan library (com.getbouncer cardscan-ui, not served here): the
// exception a scan without a result fails with.
package com.getbouncer.cardscan.ui.exception

class UnknownScanException(message: String? = null) : Exception(message)
