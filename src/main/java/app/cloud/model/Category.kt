/*
 * Holds one node of a category tree read from JSON, with optional nested children, and lets it
 * travel through Android Parcels. writeToParcel and CREATOR must stay in lockstep: each nullable
 * Int or list is preceded by a 0/1 presence flag, and children are written and read recursively in
 * list order.
 */
package app.cloud.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "title") val title: String?,
    @Json(name = "url") val url: String?,
    @Json(name = "color") val color: String?,
    @Json(name = "bold") val bold: Int?,
    @Json(name = "categories") val categories: List<Category>?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(title)
        writeString(url)
        writeString(color)
        // The presence flag lets null be told apart from every real Int, including 0.
        if (bold == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(bold)
        }
        if (categories == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The count comes before the children so the reader knows how many recursive reads to
            // make; two children write 1, 2, then each child's fields in turn.
            writeInt(categories.size)
            categories.forEach {
                it.writeToParcel(
                    this,
                    flags
                )
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(source: Parcel): Category = Category(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.run {
                    val count = readInt()
                    ArrayList<Category>(count).apply {
                        for (i in 0 until count) {
                            this.add(CREATOR.createFromParcel(source))
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
