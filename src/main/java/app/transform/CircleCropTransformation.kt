/*
 * Crops a bitmap to a circle centred on the image, with a diameter equal to the image's shorter
 * side. It first draws an opaque circle, then draws the source through SRC_IN so only pixels
 * inside the circle survive. Equality and the cache key depend only on the class, so every
 * instance is interchangeable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import coil.size.Size
import coil.transform.Transformation
import coil.util.safeConfig

class CircleCropTransformation : Transformation {
	private val className = CircleCropTransformation::class.java.name

	override val cacheKey: String
		get() = className

	override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
		val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

		// For a 300×200 bitmap, minpath is 200 and diam is 100, so the circle is centred at
		// (100,100) with radius 100.
		val minpath = bitmap.width.coerceAtMost(bitmap.height);
		val diam = minpath / 2.0f;

		val output = Bitmap.createBitmap(minpath, minpath, bitmap.safeConfig);
		val canvas = Canvas(output);
		canvas.drawCircle(diam, diam, diam, paint)
		paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

		// The offsets centre the source, so for 300×200 it is drawn at (-50, 0).
		canvas.drawBitmap(bitmap, diam - bitmap.width / 2.0f, diam - bitmap.height / 2.0f, paint)
		return output
	}

	override fun equals(other: Any?) = other is CircleCropTransformation

	override fun hashCode() = CircleCropTransformation::class.java.hashCode()

}
