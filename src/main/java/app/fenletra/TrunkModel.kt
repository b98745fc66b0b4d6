package app.fenletra

/**
 * What a FenleTraBinder shows on the trunk status card.
 */
interface TrunkModel
