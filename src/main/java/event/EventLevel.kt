package event

/** A bidding-loss reason given as a level (1..3); getEventId maps it to the network's status code. */
class EventLevel(@JvmField val level: Int)
