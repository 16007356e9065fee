/*
 * Receives the cart item count and the remaining cart time from page scripts through a setCart
 * function in the plain native namespace. Both values are stored in the CartManager given to the
 * constructor, which the factory passes to every view it builds.
 */
package app.webview;

import com.mobilitybee.webview.JavascriptArgument;
import com.mobilitybee.webview.JavascriptFunction;
import com.mobilitybee.webview.JavascriptInterface;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CartCountJavascriptInterface implements JavascriptInterface {

    private CartManager cartManager;
    public CartCountJavascriptInterface(CartManager cartManager) {

        this.cartManager = cartManager;
    }

    @Override
    public String getNamespace() {
        return "native";
    }

    @Override
    public List<JavascriptFunction> getMethods() {

        List<JavascriptFunction> list = new ArrayList<>();
        JavascriptFunction setCart = new JavascriptFunction("setCart");
        setCart.addArgument(new JavascriptArgument("count", "int"));
        setCart.addArgument(new JavascriptArgument("seconds", "int"));
        list.add(setCart);

        return list;

    }

    /**
     * Only setCart is handled, matched ignoring case. Both keys are read with getInt before either
     * value is stored, so a missing or non-numeric key throws JSONException and leaves the manager
     * unchanged. setSeconds turns seconds into a deadline.
     */
    @Override
    public void execute(String function, JSONObject arguments) throws JSONException {

        if ("setCart".equalsIgnoreCase(function)) {
            Integer count = arguments.getInt("count");
            Integer seconds = arguments.getInt("seconds");

            cartManager.setCount(count);
            cartManager.setSeconds(seconds);

        }

    }

}
