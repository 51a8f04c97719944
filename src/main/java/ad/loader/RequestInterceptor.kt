package ad.loader

/** The request interceptor that validates an ad request is ad.loader.DispatchingHelper. */
typealias RequestInterceptor = ad.loader.DispatchingHelper
