/*
 * Lets page scripts edit the Batch user profile under the native.batch.user namespace: typed
 * attributes, tag collections, the custom identifier, language and region. getMethods declares one
 * signature per function. execute matches the called name ignoring case and checks the argument
 * count against that signature, then the matching public method applies a single change. Every
 * method opens a new editor from Batch.User.getEditor, makes one change and calls save, so each
 * script call is committed on its own and no state is kept between calls.
 */
package app.webview;

import android.util.Log;

import com.batch.android.Batch;
import com.mobilitybee.webview.JavascriptArgument;
import com.mobilitybee.webview.JavascriptFunction;
import com.mobilitybee.webview.JavascriptInterface;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchUserJavaScriptInterface implements JavascriptInterface {

    @Override
    public String getNamespace() {
        return "native.batch.user";
    }

    /**
     * Each function appears once with a fixed arity, unlike the tracking namespace. The type
     * strings tell the web view library how to pass values: setAttributeDate receives its date as
     * a string, and clearAttributes declares no arguments.
     */
    @Override
    public List<JavascriptFunction> getMethods() {

        List<JavascriptFunction> list = new ArrayList<>();

        JavascriptFunction setAttributeString = new JavascriptFunction("setAttributeString");
        setAttributeString.addArgument(new JavascriptArgument("key", "string"));
        setAttributeString.addArgument(new JavascriptArgument("value", "string"));
        list.add(setAttributeString);

        JavascriptFunction setAttributeDate = new JavascriptFunction("setAttributeDate");
        setAttributeDate.addArgument(new JavascriptArgument("key", "string"));
        setAttributeDate.addArgument(new JavascriptArgument("value", "string"));
        list.add(setAttributeDate);

        JavascriptFunction setAttributeBoolean = new JavascriptFunction("setAttributeBoolean");
        setAttributeBoolean.addArgument(new JavascriptArgument("key", "string"));
        setAttributeBoolean.addArgument(new JavascriptArgument("value", "boolean"));
        list.add(setAttributeBoolean);

        JavascriptFunction setAttributeInteger = new JavascriptFunction("setAttributeInteger");
        setAttributeInteger.addArgument(new JavascriptArgument("key", "string"));
        setAttributeInteger.addArgument(new JavascriptArgument("value", "long"));
        list.add(setAttributeInteger);

        JavascriptFunction setAttributeFloat = new JavascriptFunction("setAttributeFloat");
        setAttributeFloat.addArgument(new JavascriptArgument("key", "string"));
        setAttributeFloat.addArgument(new JavascriptArgument("value", "double"));
        list.add(setAttributeFloat);

        JavascriptFunction removeAttributeForKey = new JavascriptFunction("removeAttributeForKey");
        removeAttributeForKey.addArgument(new JavascriptArgument("key", "string"));
        list.add(removeAttributeForKey);

        JavascriptFunction clearAttributes = new JavascriptFunction("clearAttributes");
        list.add(clearAttributes);

        JavascriptFunction addTag = new JavascriptFunction("addTag");
        addTag.addArgument(new JavascriptArgument("tag", "string"));
        addTag.addArgument(new JavascriptArgument("collection", "string"));
        list.add(addTag);

        JavascriptFunction removeTag = new JavascriptFunction("removeTag");
        removeTag.addArgument(new JavascriptArgument("tag", "string"));
        removeTag.addArgument(new JavascriptArgument("collection", "string"));
        list.add(removeTag);

        JavascriptFunction clearTagCollection = new JavascriptFunction("clearTagCollection");
        clearTagCollection.addArgument(new JavascriptArgument("collection", "string"));
        list.add(clearTagCollection);

        JavascriptFunction setIdentifier = new JavascriptFunction("setIdentifier");
        setIdentifier.addArgument(new JavascriptArgument("id", "string"));
        list.add(setIdentifier);

        JavascriptFunction setLanguage = new JavascriptFunction("setLanguage");
        setLanguage.addArgument(new JavascriptArgument("language", "string"));
        list.add(setLanguage);

        JavascriptFunction setRegion = new JavascriptFunction("setRegion");
        setRegion.addArgument(new JavascriptArgument("region", "string"));
        list.add(setRegion);

        return list;

    }

    /**
     * Every branch except clearAttributes skips the call when arguments is null or holds a
     * different number of keys than declared. For example, setAttributeString with only a key does
     * nothing, and so does a call with extra keys, because the count must match exactly. A missing
     * expected key makes the getter throw JSONException, which propagates to the caller.
     */
    @Override
    public void execute(String function, JSONObject arguments) throws JSONException {

        if (function.equalsIgnoreCase("setAttributeString")) {
            if (arguments != null) {
                if (arguments.length() == 2) {
                    setAttributeString(arguments.getString("key"), arguments.getString("value"));
                }
            }

        } else if (function.equalsIgnoreCase("setAttributeDate")) {
            if (arguments != null) {
                if (arguments.length() == 2) {
                    setAttributeDate(arguments.getString("key"), arguments.getString("value"));
                }
            }

        } else if (function.equalsIgnoreCase("setAttributeBoolean")) {
            if (arguments != null) {
                if (arguments.length() == 2) {
                    // org.json's getBoolean also accepts the strings true and false in any letter
                    // case. getLong and getDouble below likewise parse numeric strings.
                    setAttributeBoolean(arguments.getString("key"), arguments.getBoolean("value"));
                }
            }

        } else if (function.equalsIgnoreCase("setAttributeInteger")) {
            if (arguments != null) {
                if (arguments.length() == 2) {
                    // getLong truncates a fractional value, so 3.7 is stored as the integer
                    // attribute 3.
                    setAttributeInteger(arguments.getString("key"), arguments.getLong("value"));
                }
            }

        } else if (function.equalsIgnoreCase("setAttributeFloat")) {
            if (arguments != null) {
                if (arguments.length() == 2) {
                    setAttributeFloat(arguments.getString("key"), arguments.getDouble("value"));
                }
            }

        } else if (function.equalsIgnoreCase("removeAttributeForKey")) {
            if (arguments != null) {
                if (arguments.length() == 1) {
                    removeAttributeForKey(arguments.getString("key"));
                }
            }

        } else if (function.equalsIgnoreCase("clearAttributes")) {
            // Runs without reading arguments, so it behaves the same whether the page passes
            // nothing, null or extra keys.
            clearAttributes();

        } else if (function.equalsIgnoreCase("addTag")) {
            if (arguments != null) {
                if (arguments.length() == 2) {
                    addTag(arguments.getString("tag"), arguments.getString("collection"));
                }
            }

        } else if (function.equalsIgnoreCase("removeTag")) {
            if (arguments != null) {
                if (arguments.length() == 2) {
                    removeTag(arguments.getString("tag"), arguments.getString("collection"));
                }
            }

        } else if (function.equalsIgnoreCase("clearTagCollection")) {
            if (arguments != null) {
                if (arguments.length() == 1) {
                    clearTagCollection(arguments.getString("collection"));
                }
            }

        } else if (function.equalsIgnoreCase("setIdentifier")) {
            if (arguments != null) {
                if (arguments.length() == 1) {
                    setIdentifier(arguments.getString("id"));
                }
            }

        } else if (function.equalsIgnoreCase("setLanguage")) {
            if (arguments != null) {
                if (arguments.length() == 1) {
                    setLanguage(arguments.getString("language"));
                }
            }

        } else if (function.equalsIgnoreCase("setRegion")) {
            if (arguments != null) {
                if (arguments.length() == 1) {
                    setRegion(arguments.getString("region"));
                }
            }

        }

    }

    /**
     * Each setter logs the key and value under the Batch tag before saving. The editor's
     * overloaded setAttribute is chosen by the Java type of value, so the attribute's type follows
     * which script function was called.
     */
    public void setAttributeString(String key, String value) {
        Log.i("Batch", "setAttributeString "+key+" = "+value);
        Batch.User.getEditor().setAttribute(key, value).save();
    }

    public void setAttributeDate(String key, String value) {
        Log.i("Batch", "setAttributeDate "+key+" = "+value);
        // Date.parse reads the text and returns milliseconds since the epoch, which becomes the
        // stored Date. It throws IllegalArgumentException for text it cannot read, and nothing
        // here catches it.
        Batch.User.getEditor().setAttribute(key, new Date(Date.parse(value))).save();
    }

    public void setAttributeBoolean(String key, boolean value) {
        Log.i("Batch", "setAttributeBoolean "+key+" = "+value);
        Batch.User.getEditor().setAttribute(key, value).save();
    }

    public void setAttributeInteger(String key, long value) {
        Log.i("Batch", "setAttributeInteger "+key+" = "+value);
        Batch.User.getEditor().setAttribute(key, value).save();
    }

    public void setAttributeFloat(String key, double value) {
        Log.i("Batch", "setAttributeFloat "+key+" = "+value);
        Batch.User.getEditor().setAttribute(key, value).save();
    }

    public void removeAttributeForKey(String key) {
        Log.i("Batch", "removeAttributeForKey "+key);
        Batch.User.getEditor().removeAttribute(key).save();
    }

    public void clearAttributes() {
        Log.i("Batch", "clearAttributes ");
        Batch.User.getEditor().clearAttributes().save();
    }

    /**
     * The script passes tag first and collection second, but the editor takes the collection
     * first, so the order is swapped here. Unlike the attribute methods, the tag, identifier,
     * language and region methods do not log.
     */
    public void addTag(String tag, String collection) {
        Batch.User.getEditor().addTag(collection, tag).save();
    }

    public void removeTag(String tag, String collection) {
        Batch.User.getEditor().removeTag(collection, tag).save();
    }

    public void clearTagCollection(String collection) {
        Batch.User.getEditor().clearTagCollection(collection).save();
    }

    public void setIdentifier(String identifier) {
        // A value that arrives as the text null, in any letter case, is passed on as a real Java
        // null. An already-null identifier skips the check and is passed on unchanged.
        if (identifier != null && identifier.equalsIgnoreCase("null")) {
            identifier = null;
        }

        Batch.User.getEditor().setIdentifier(identifier).save();
    }

    /**
     * Language and region strings reach the editor unchanged, with none of the null mapping that
     * setIdentifier applies.
     */
    public void setLanguage(String language) {
        Batch.User.getEditor().setLanguage(language).save();
    }

    public void setRegion(String region) {
        Batch.User.getEditor().setRegion(region).save();
    }

}
