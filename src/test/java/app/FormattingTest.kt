/*
 * Checks the app's string helpers: the language parameter on shop URLs, price formatting, image
 * URLs, bolding a search query inside a suggestion, and the cart's countdown.
 */
package app

import app.util.AppUtils
import app.util.HtmlBoldTagWrapper
import app.util.MemberShopImageUrlGenerator
import app.util.twoDecimalPlacesCurrencyStr
import app.util.withLanguageParam
import app.util.x
import app.webview.CartManager
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

class FormattingTest : AppTest() {

    @Test
    fun languageParameterAndJunctionFollowTheChosenLanguage() {
        // With no language chosen, lang=2 follows an existing query after &; a URL already
        // carrying lang keeps its value.
        assertEquals("https://shop.example/a?x=1&lang=2", "https://shop.example/a?x=1".withLanguageParam())
        assertEquals("https://shop.example/a?lang=3", "https://shop.example/a?lang=3".withLanguageParam())
        assertEquals("LT", AppUtils.getDefaultAndSelectedLanguageJunction())
        // Each chosen language has its own number, RU 5, EE 4, LV 3, and a non-default choice adds
        // its code after LT in the junction.
        AppContext.appPrefs.language = Language.RU
        assertEquals("https://shop.example/a?lang=5", "https://shop.example/a".withLanguageParam())
        assertEquals("LTRU", AppUtils.getDefaultAndSelectedLanguageJunction())
        AppContext.appPrefs.language = Language.EE
        assertEquals("https://shop.example/a?lang=4", "https://shop.example/a".withLanguageParam())
        AppContext.appPrefs.language = Language.LV
        assertEquals("https://shop.example/a?lang=3", "https://shop.example/a".withLanguageParam())
    }

    @Test
    fun pricesHaveTwoDecimalsInTheLocalFormAndTheEuroSign() {
        Locale.setDefault(Locale("lt"))
        // The lt locale gives a comma unless a separator is passed; 1.499 rounds to 1.50.
        assertEquals("19,99 €", 19.99.twoDecimalPlacesCurrencyStr())
        assertEquals("0,10 €", 0.1.twoDecimalPlacesCurrencyStr())
        assertEquals("1.50 €", 1.499.twoDecimalPlacesCurrencyStr('.'))
    }

    @Test
    fun imageUrlsPutTheSizeBetweenBaseAndPath() {
        val url = MemberShopImageUrlGenerator()
        assertEquals("https://images.store.example/180x240/p/a.jpg", url("https://images.store.example", "p/a.jpg", 180 x 240))
        assertEquals("https://images.store.example/180x240/p/a.jpg", url("https://images.store.example/", "/p/a.jpg", 180 x 240))
        // Slashes at the seams become one, and an empty path gives an empty URL.
        assertEquals("", url("https://images.store.example", "", 180 x 240))
    }

    @Test
    fun queryIsMadeBoldOnceKeepingTheSuggestionsCase() {
        // Only the first match is bolded, found regardless of case and keeping the suggestion's
        // own letters.
        assertEquals("<b>Ap</b>ple apple", HtmlBoldTagWrapper().wrap("Apple apple", "ap"))
        assertEquals("a.b", HtmlBoldTagWrapper().wrap("a.b", " "))
        assertEquals("x<b>a.b</b>", HtmlBoldTagWrapper().wrap("xa.b", "A.B"))
    }

    @Test
    fun cartTimeCountsDownWholeSeconds() {
        val cart = CartManager()
        // Set to 2, the cart reads 1 after 500 ms, 1.5 s rounded down, and 0 rather than a
        // negative count after 2100 ms.
        assertEquals(0, cart.seconds)
        cart.seconds = 2
        ShadowSystemClock.advanceBy(Duration.ofMillis(500))
        assertEquals(1, cart.seconds)
        ShadowSystemClock.advanceBy(Duration.ofMillis(1600))
        assertEquals(0, cart.seconds)
    }
}
