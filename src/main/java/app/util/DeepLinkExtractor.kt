/*
 * Classifies a launch link. Plain http(s) links become AppLink, links using the app's scheme are
 * unwrapped, and anything else is Empty.
 */
package app.util

class DeepLinkExtractor(private val scheme: String) {

    sealed class Type {
        class AppLink(val url: String) : Type()
        class DeepLink(val url: String) : Type()
        object Empty : Type()
    }

    fun getLaunchType(link: String): Type {
        return when {
            link.startsWith("http://") || link.startsWith("https://") -> Type.AppLink(link)
            link.startsWith("$scheme://") -> parseDeepLink(link)
            else -> Type.Empty
        }
    }

    /**
     * A scheme link that wraps a full http(s) URL yields that URL as an AppLink. Otherwise the
     * remainder gets a leading slash, so "catalog/42" becomes "/catalog/42".
     */
    private fun parseDeepLink(link: String): Type {
        val url = link.removePrefix("$scheme://")
        return if (url.startsWith("https://") || url.startsWith("http://")) {
            Type.AppLink(url)
        } else {
            Type.DeepLink("/$url")
        }
    }
}
