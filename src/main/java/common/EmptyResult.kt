package common

/** The result of a step that returns nothing (results.EmptyResult, Kotlin's Unit). */
typealias EmptyResult = results.EmptyResult
