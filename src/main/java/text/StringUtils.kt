package text

/** The string checks are capret.StringUtils. */
typealias StringUtils = capret.StringUtils
