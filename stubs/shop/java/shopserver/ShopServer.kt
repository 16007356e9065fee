/*
 * Replacement for the shop's servers (shop.example, search.shop.example, images.store.example),
 * which can't be had here: OkHttp's MockWebServer on this machine's HTTPS port serves the JSON API
 * from the data files beside this folder and answers search from a small catalogue by the query.
 * Runs reach it through settings only: the JVM hosts file stubs/shop/hosts and a trust store
 * holding its certificate (both given to the JVM by the build).
 */
package shopserver

import java.io.File
import java.io.FileInputStream
import java.net.BindException
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

object ShopServer {

    private val data = File(System.getProperty("shop.data"))
    private var server: MockWebServer? = null

    /**
     * Answers that a test sets for a path, in place of the data files.
     */
    val overrides = ConcurrentHashMap<String, MockResponse>()

    /**
     * Starts once per JVM; a server that another copy of this class started there serves alike.
     */
    @Synchronized
    fun start() {
        if (server != null) return
        val password = "changeit".toCharArray()
        val keyStore = java.security.KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("shop.keystore")).use { keyStore.load(it, password) }
        val keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore, password) }.keyManagers
        val ssl = SSLContext.getInstance("TLS").apply { init(keyManagers, null, null) }
        server = MockWebServer().apply {
            useHttps(ssl.socketFactory, false)
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = answer(request)
            }
            try {
                start(InetAddress.getLoopbackAddress(), 443)
            } catch (e: BindException) {
                println("shop server: port 443 is already served in this JVM")
            }
        }
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        overrides[url.encodedPath]?.let { return it }
        return when {
            url.encodedPath.startsWith("/suggest/") -> json(search(url.queryParameter("q") ?: ""))
            url.encodedPath.startsWith("/out/") -> File(data, url.encodedPath).let {
                if (it.isFile) json(it.readText()) else MockResponse().setResponseCode(404)
            }
            // Any image path: the product image placeholder.
            url.encodedPath.endsWith(".jpg") -> MockResponse()
                .setHeader("Content-Type", "image/png")
                .setBody(Buffer().write(File(data, "product.png").readBytes()))
            else -> MockResponse().setResponseCode(404)
        }
    }

    /**
     * The catalogue's suggestions and products whose names contain the query, ignoring case.
     */
    private fun search(query: String): String {
        val catalogue = JSONObject(File(data, "catalogue.json").readText())
        val suggestions = JSONArray()
        val products = JSONArray()
        catalogue.getJSONArray("suggestions").let { all ->
            for (i in 0 until all.length()) {
                if (all.getString(i).contains(query, true)) {
                    suggestions.put(JSONObject().put("name", all.getString(i)))
                }
            }
        }
        catalogue.getJSONArray("products").let { all ->
            for (i in 0 until all.length()) {
                if (all.getJSONObject(i).getString("name").contains(query, true)) {
                    products.put(all.getJSONObject(i))
                }
            }
        }
        return JSONObject()
            .put("suggestions", suggestions)
            .put("products", JSONObject().put("results", products))
            .toString()
    }

    private fun json(body: String) = MockResponse()
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(body)
}
