package com.pelveno.viewer.document.pdfreader.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Represents a **cloud account** within the app.
 *
 * Holds the basic account information together with authentication details
 * such as the auth code, the ID token and the photo URL.
 *
 * ### Usage Example
 * ```
 * val account = CloudAccountDto(
 *     email = "user@mail.example",
 *     firstName = "John",
 *     lastName = "Doe",
 *     authCode = "auth_code",
 *     photoUrl = "https://photos.example/photo.jpg"
 * )
 * ```
 *
 * @property email User's email address.
 * @property personId Identifier of the user (if available).
 * @property firstName User's first name.
 * @property lastName User's last name.
 * @property displayName User's display name.
 * @property authCode Authorization code.
 * @property googleIdToken2 ID token of the account.
 * @property photoUrl URL of the user's profile photo.
 * @property isChecked Indicates whether the account is selected.
 */
data class CloudAccountDto(
    var email: String = "",
    var personId: String? = "",
    var firstName: String? = "",
    var lastName: String? = "",
    var displayName: String? = "",
    var authCode: String? = "",
    var googleIdToken2: String? = "",
    var photoUrl: String? = "",
    var isChecked: Boolean = false
) : Parcelable
{
    /**
     * Creates a deep copy of the current [CloudAccountDto] instance.
     *
     * Uses JSON serialization (via Gson) to perform the copy operation.
     * If serialization fails, it falls back to returning the current object itself.
     *
     * @return A deep copy of the current account, or the current object if serialization fails.
     */
    fun deepCopy(): CloudAccountDto {
        return try {
            // The JSON round trip builds a new instance, so setters on the copy leave this object
            // unchanged.
            val json = Gson().toJson(this)
            Gson().fromJson(json, CloudAccountDto::class.java)
        } catch (e: Exception) {
            // On any serialization failure the same instance comes back, so changes made to the
            // result then also change the original.
            this
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(email)
        out.writeString(personId)
        out.writeString(firstName)
        out.writeString(lastName)
        out.writeString(displayName)
        out.writeString(authCode)
        out.writeString(googleIdToken2)
        out.writeString(photoUrl)
        // The Boolean is sent as an Int, 1 or 0, and createFromParcel treats any non-zero value as
        // true.
        out.writeInt(if (isChecked) 1 else 0)
    }

    companion object
    {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CloudAccountDto>
        {
            override fun createFromParcel(parcel: Parcel): CloudAccountDto
            {
                // Fields are read in exactly the order writeToParcel writes them, so a new field
                // must go in the same position in both. email is always written from a non-null
                // String, so its read is asserted non-null.
                return CloudAccountDto(
                    email = parcel.readString()!!,
                    personId = parcel.readString(),
                    firstName = parcel.readString(),
                    lastName = parcel.readString(),
                    displayName = parcel.readString(),
                    authCode = parcel.readString(),
                    googleIdToken2 = parcel.readString(),
                    photoUrl = parcel.readString(),
                    isChecked = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CloudAccountDto?> = arrayOfNulls(size)
        }
    }
}
