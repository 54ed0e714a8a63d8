/*
 * Scales a bitmap to fill the requested size and clips it to a rectangle with separate radii for
 * each corner. transform works out the output dimensions from the target size with Scale.FILL and
 * centres the input using a translated BitmapShader. It then fills a rounded-rect path with that
 * shader, so only the pixels inside the path are painted. equals, hashCode and the cache key all
 * depend on the four radii.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.transform

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader

import androidx.annotation.Px

import coil.decode.DecodeUtils
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import coil.transform.Transformation
import coil.util.safeConfig
import coil.util.toPx

import kotlin.math.roundToInt

class RoundedCornersTransformation(
	@Px
	private val topLeft: Float = 0f,
	@Px
	private val topRight: Float = 0f,
	@Px
	private val bottomLeft: Float = 0f,
	@Px
	private val bottomRight: Float = 0f,
) : Transformation {

	/**
	 * Uses the same radius for all four corners.
	 */
	constructor(@Px radius: Float) : this(radius, radius, radius, radius)

	init {
		require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) {
			"All radii must be >= 0."
		}
	}

	/**
	 * Includes every radius, so transformations with different radii never share cached results.
	 */
	override val cacheKey: String = "${RoundedCornersTransformation::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

	override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
		val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

		val input: Bitmap = bitmap
		val scaleType = Scale.FILL


		// For an original size the input dimensions are used; otherwise the target dimensions are
		// converted to pixels under FILL.
		val widthPath =
			if (size.isOriginal) input.width else size.width.toPx(scaleType)
		val heightPath =
			if (size.isOriginal) input.height else size.height.toPx(scaleType)

		// With FILL the multiplier is the larger of the two ratios. For a 400×200 input and a
		// 100×100 target it is max(0.25, 0.5) = 0.5, giving a 200×200 output.
		val scale = DecodeUtils.computeSizeMultiplier(input.width, input.height, widthPath, heightPath, scaleType)
		val outWidth = (widthPath / scale).roundToInt()
		val outHeight = (heightPath / scale).roundToInt()

		val output = Bitmap.createBitmap(outWidth, outHeight, bitmap.safeConfig)
		val canvas = Canvas(output)
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

		// Draw the bitmap with a BitmapShader so it's clipped to the round rect.
		val matrix = Matrix()
		// When the output is smaller than the input the offset is negative, so equal amounts are
		// cut from each side. In the example above, dx is -100 and dy is 0.
		val dx = (outWidth - input.width) / 2f
		val dy = (outHeight - input.height) / 2f
		matrix.setTranslate(dx, dy)

		// CLAMP repeats the edge pixels wherever the output extends beyond the translated input.
		paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply {
			setLocalMatrix(matrix)
		}

		// addRoundRect expects x/y radius pairs in clockwise order starting at the top left, so
		// bottom-right comes before bottom-left.
		val radii = floatArrayOf(
			topLeft, topLeft,
			topRight, topRight,
			bottomRight, bottomRight,
			bottomLeft, bottomLeft
		)
		val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
		val path = Path().apply { addRoundRect(rect, radii, Path.Direction.CW) }
		canvas.drawPath(path, paint)

		return output
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Compares all four radii, which is consistent with hashCode and cacheKey.
		if (other is RoundedCornersTransformation) {
			return topLeft == other.topLeft &&
					topRight == other.topRight &&
					bottomLeft == other.bottomLeft &&
					bottomRight == other.bottomRight
		}
		return false
	}

	override fun hashCode(): Int {
		var result = topLeft.hashCode()
		result = 31 * result + topRight.hashCode()
		result = 31 * result + bottomLeft.hashCode()
		result = 31 * result + bottomRight.hashCode()
		return result
	}
}
