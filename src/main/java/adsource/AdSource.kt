package adsource

/** The slot options that a dynamic-adapter check reads are app.ad.video.AdVideoOptions. */
typealias AdSource = app.ad.video.AdVideoOptions
