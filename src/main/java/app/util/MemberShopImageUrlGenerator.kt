/*
 * Joins a base URL, a width-by-height segment and an image path into one image URL, adding a slash
 * only where one is missing.
 */
package app.util

/**
 * Helper for generating Member Shop image URLs
 */
class MemberShopImageUrlGenerator {
    operator fun invoke(
        baseUrl: String,
        imgPath: String,
        resolution: Pair<Int, Int>
    ): String {
        if (baseUrl.isEmpty() || imgPath.isEmpty()) return ""
        // For example, base "a", path "p.jpg" and 300 x 200 give "a/300x200/p.jpg"; an empty base
        // or path gives "".
        return baseUrl + generateResolutionPath(baseUrl, resolution) + generateImagePath(imgPath)
    }

    private fun generateImagePath(imgPath: String) =
        if (!imgPath.startsWith("/")) "/$imgPath" else imgPath

    private fun generateResolutionPath(baseUrl: String, resolution: Pair<Int, Int>) =
        if (!baseUrl.endsWith("/")) "/${resolution.first}x${resolution.second}"
        else "${resolution.first}x${resolution.second}"
}

/**
 * Builds a width/height resolution pair, e.g. `300 x 200`.
 */
infix fun Int.x(second: Int): Pair<Int, Int> = Pair(this, second)
