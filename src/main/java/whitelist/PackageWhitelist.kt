package whitelist

/**
 * Trusted apps for canResolveIntent: package-name pattern -> expected signature id. The app ships
 * its table as hidden strings, which are not decoded here, so the table is empty.
 */
object PackageWhitelist {
    @JvmStatic
    val trustedPackages = LinkedHashMap<String, String>()
}
