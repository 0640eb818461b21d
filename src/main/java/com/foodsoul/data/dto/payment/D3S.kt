/*
 * Parcels a 3-D Secure page as its url string, then urlBack as a Serializable; createFromParcel
 * must read them in that same order.
 */
package com.foodsoul.data.dto.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Страница 3-D Secure и адреса возврата с неё
 */
data class D3S(
    val url: String?,
    val urlBack: UrlBack?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeSerializable(urlBack)
    }

    companion object CREATOR : Parcelable.Creator<D3S> {
        override fun createFromParcel(source: Parcel) = D3S(source.readString(), source.readSerializable() as UrlBack?)

        /**
         * Creates the array of nulls that Parcelable needs for arrays of D3S.
         */
        override fun newArray(size: Int) = arrayOfNulls<D3S>(size)
    }
}
