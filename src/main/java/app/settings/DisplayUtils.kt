/*
 * Collects stand-alone helpers for drawing, scrolling, clamping numbers, converting units,
 * formatting floats and installing packages. toappendPath replays vector PathNode commands into a
 * Path. Across commands it tracks the current point, the last control point and the subpath start,
 * and it passes arc commands to the private ellipticalArcTo, which turns them into cubic curves.
 * writeAndVerifyPackage streams a package into an installer session while hashing it, and commits
 * only when both the byte count and the SHA-256 digest match. Every other outcome of that function
 * abandons the session. The remaining functions keep no state and can be called in any order.
 */
package app.settings

import android.app.AppOpsManager
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageInstaller
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clipScrollableContainer
import androidx.compose.foundation.gestures.BringIntoViewSpec
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.overscroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalLayoutDirection

import app.progress.ProgressSink
import app.update.InstallOutcome

import com.google.common.util.concurrent.ListenableFuture

import kotlinx.coroutines.suspendCancellableCoroutine

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects
import java.util.concurrent.ExecutionException

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.math.tan
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

const val DEFAULT_SPACING = 0

const val DEFAULT_PADDING = 0

/**
 * Paints only an outline of the canvas bounds, with no fill, in backgroundColor; border is the
 * stroke width in pixels, and the stroke is centred on the rectangle's edges.
 */
@Composable
fun drawComposableBorder(
  modifier: Modifier = Modifier,
  border: Float,
  backgroundColor: Color,
) {
  Canvas(modifier) { drawRect(color = backgroundColor, style = Stroke(width = border)) }
}

/**
 * Picks a delta from scroll and the start/end item offsets, with separate rules for left-to-right
 * and right-to-left layouts.
 */
fun scrollDelta(
  scroll: Int,
  startItem: Int,
  endItem: Int,
  layoutDirectionRtl: Boolean,
): Int {
  // An empty or inverted span gives 0 in RTL, and in LTR gives endItem - startItem, which is zero
  // or negative here.
  if (startItem >= endItem) {
    return if (layoutDirectionRtl) 0 else endItem - startItem
  }
  if (!layoutDirectionRtl) {
    return when {
      // LTR example: scroll=50, start=20, end=100 gives 30; with start=60, end=100, the span 40 is
      // <= 50, so the result is 0; with start=60, end=200, the result is 50.
      startItem <= scroll -> scroll - startItem
      endItem - startItem <= scroll -> 0
      else -> scroll
    }
  }
  // RTL example: scroll=50, start=20, end=100: the span 80 > 50, so the result is 50; with
  // start=60, end=100, the span 40 is not > 50 but 60 > 50, so the result is 40.
  return when {
    endItem - startItem > scroll -> scroll
    startItem > scroll -> endItem - startItem
    else -> scroll - startItem
  }
}


/**
 * The four coerceInRange overloads share one rule. If minimum > maximum they throw; equal bounds
 * return that bound. For Double and Float, a NaN receiver fails both comparisons and is returned
 * unchanged.
 */
fun Double.coerceInRange(minimumValue: Double, maximumValue: Double): Double {
  if (minimumValue > maximumValue) {
    throw IllegalArgumentException(
      "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    )
  }
  if (this < minimumValue) return minimumValue
  if (this > maximumValue) return maximumValue
  return this
}

fun Float.coerceInRange(minimumValue: Float, maximumValue: Float): Float {
  if (minimumValue > maximumValue) {
    throw IllegalArgumentException(
      "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    )
  }
  if (this < minimumValue) return minimumValue
  if (this > maximumValue) return maximumValue
  return this
}

fun Int.coerceInRange(minimumValue: Int, maximumValue: Int): Int {
  if (minimumValue > maximumValue) {
    throw IllegalArgumentException(
      "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    )
  }
  if (this < minimumValue) return minimumValue
  if (this > maximumValue) return maximumValue
  return this
}

fun Long.coerceInRange(minimumValue: Long, maximumValue: Long): Long {
  if (minimumValue > maximumValue) {
    throw IllegalArgumentException(
      "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    )
  }
  if (this < minimumValue) return minimumValue
  if (this > maximumValue) return maximumValue
  return this
}

/**
 * Returns Comparable<*>, so callers must cast the result back to Float. The range's own
 * lessThanOrEquals is used for each comparison, and empty ranges, including ones with NaN bounds,
 * throw.
 */
fun Float.clampToRange(range: ClosedFloatingPointRange<Float>): Comparable<*> {
  if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")

  return when {
    // Each branch needs a strict inequality, so a value equal to a bound falls through to else and
    // returns itself. Example: 1.5f in 0f..1f reaches the second branch and gives 1f.
    range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
    range.lessThanOrEquals(range.endInclusive, this) &&
      !range.lessThanOrEquals(this, range.endInclusive) -> range.endInclusive
    else -> this
  }
}

/**
 * Converts through java.util.concurrent.TimeUnit. Its convert truncates to whole units, so the
 * code picks multiply or divide depending on which unit is coarser.
 */
fun convertDurationUnit(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
  // Source coarser than target: one SECONDS is 1000 MILLISECONDS, so 2.5 s becomes 2500.0. Same
  // units give 1.
  val sourceInTargets = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
  if (sourceInTargets > 0L) {
    return value * sourceInTargets
  }
  // Source finer: one NANOSECONDS truncates to 0 MICROSECONDS, so the value is divided by 1000 ns
  // per µs instead, and 1500.0 ns becomes 1.5.
  return value / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
}

/** Maps a single type bit (1, 2, 4 … 256) to its index (0 … 8). */
fun Int.toSlotIndex(): Int = when (this) {
  // Only exact single bits match; zero, negatives and combined bits such as 3 throw.
  1 -> 0
  2 -> 1
  4 -> 2
  8 -> 3
  16 -> 4
  32 -> 5
  64 -> 6
  128 -> 7
  256 -> 8
  else -> throw IllegalArgumentException("type needs to be >= FIRST and <= LAST, type=$this")
}

/**
 * Passes the same overscroll effect to both overscroll() and scrollable(), so the drawn effect is
 * fed the deltas that scrolling leaves unconsumed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Modifier.scrollableWithOverscroll(
  state: ScrollableState,
  orientation: Orientation,
  enabled: Boolean,
  flingBehavior: FlingBehavior,
  interactionSource: MutableInteractionSource,
  bringIntoViewSpec: BringIntoViewSpec? = null,
): Modifier {
  val overscrollEffect = ScrollableDefaults.overscrollEffect()
  // Clipping is applied before the overscroll drawing. reverseDirection is taken from the layout
  // direction with reverse scrolling off, so horizontal scrolling is flipped under RTL.
  return clipScrollableContainer(orientation)
    .overscroll(overscrollEffect)
    .scrollable(
      state = state,
      orientation = orientation,
      overscrollEffect = overscrollEffect,
      enabled = enabled,
      reverseDirection = ScrollableDefaults.reverseDirection(
        LocalLayoutDirection.current,
        orientation,
        false,
      ),
      flingBehavior = flingBehavior,
      interactionSource = interactionSource,
      bringIntoViewSpec = bringIntoViewSpec,
    )
}

/**
 * Keeps the first element and every second one after it: 0..5 gives 0, 2, 4.
 */
fun IntRange.everyOther(): IntProgression = this step 2

infix fun Int.downTo(end: Int): IntRange =
  if (end <= Int.MIN_VALUE) IntRange.EMPTY else this..(end - 1)

/**
 * Clears result and redraws it from this list. The running current point, last control point and
 * subpath start are held in locals, because relative, horizontal, vertical and reflective commands
 * depend on them.
 */
fun List<PathNode>.toappendPath(result: Path) {
  // The fill type is read before rewind and written back after, so result keeps the caller's fill
  // type.
  val fillType = result.fillType
  result.rewind()
  result.fillType = fillType

  // Holds the command handled just before the current one, which lets the reflective commands
  // decide whether to mirror a control point; an empty list never enters the loop.
  var previousNode: PathNode = if (isEmpty()) PathNode.Close else this[0]
  // All state is in absolute coordinates and starts at the origin, so a leading relative command
  // is measured from (0,0).
  var currentX = 0f
  var currentY = 0f
  var ctrlX = 0f
  var ctrlY = 0f
  var segmentX = 0f
  var segmentY = 0f

  forEach { command ->
    when (command) {
      is PathNode.Close -> {
        // Closing moves the current point back to the subpath start and resets the control point
        // there.
        result.close()
        currentX = segmentX
        ctrlX = segmentX
        currentY = segmentY
        ctrlY = segmentY
      }

      is PathNode.MoveTo -> {
        // An absolute move starts a new subpath; its point is where a later Close returns.
        segmentX = command.x
        segmentY = command.y
        result.moveTo(command.x, command.y)
        currentX = segmentX
        currentY = segmentY
      }

      is PathNode.RelativeLineTo -> {
        result.relativeLineTo(command.dx, command.dy)
        currentX += command.dx
        currentY += command.dy
      }

      is PathNode.LineTo -> {
        result.lineTo(command.x, command.y)
        currentX = command.x
        currentY = command.y
      }

      is PathNode.RelativeHorizontalTo -> {
        result.relativeLineTo(command.dx, 0f)
        currentX += command.dx
      }

      is PathNode.HorizontalTo -> {
        result.lineTo(command.x, currentY)
        currentX = command.x
      }

      is PathNode.RelativeVerticalTo -> {
        result.relativeLineTo(0f, command.dy)
        currentY += command.dy
      }

      is PathNode.VerticalTo -> {
        result.lineTo(currentX, command.y)
        currentY = command.y
      }

      is PathNode.CurveTo -> {
        result.cubicTo(
          command.x1,
          command.y1,
          command.x2,
          command.y2,
          command.x3,
          command.y3,
        )
        ctrlX = command.x2
        ctrlY = command.y2
        currentX = command.x3
        currentY = command.y3
      }

      is PathNode.RelativeCurveTo -> {
        result.relativeCubicTo(
          command.dx1,
          command.dy1,
          command.dx2,
          command.dy2,
          command.dx3,
          command.dy3,
        )
        // The control point is stored in absolute terms by adding the current point before the
        // current point is advanced; reversing these steps would offset it by the segment's own
        // movement.
        ctrlX = command.dx2 + currentX
        ctrlY = currentY + command.dy2
        currentX += command.dx3
        currentY += command.dy3
      }

      is PathNode.RelativeReflectiveCurveTo -> {
        // The first control point mirrors the previous curve's last control point
        val reflectiveCtrlPointX = if (previousNode.isCurve) currentX - ctrlX else 0f
        val reflectiveCtrlPointY = if (previousNode.isCurve) currentY - ctrlY else 0f
        // The mirrored control point is passed relative to the current point. Example: current
        // (10,10), last control (8,6) gives offset (2,4), i.e. absolute (12,14). With no previous
        // curve the offset is 0, so the control point sits on the current point.
        result.relativeCubicTo(
          reflectiveCtrlPointX,
          reflectiveCtrlPointY,
          command.dx1,
          command.dy1,
          command.dx2,
          command.dy2,
        )
        ctrlX = command.dx1 + currentX
        ctrlY = currentY + command.dy1
        currentX += command.dx2
        currentY += command.dy2
      }

      is PathNode.ReflectiveCurveTo -> {
        // Absolute mirroring: current (10,10), control (8,6) gives (12,14). Without a preceding
        // curve the first control point equals the current point.
        val reflectiveCtrlPointX = if (previousNode.isCurve) 2 * currentX - ctrlX else currentX
        val reflectiveCtrlPointY = if (previousNode.isCurve) 2 * currentY - ctrlY else currentY
        result.cubicTo(
          reflectiveCtrlPointX,
          reflectiveCtrlPointY,
          command.x1,
          command.y1,
          command.x2,
          command.y2,
        )
        ctrlX = command.x1
        ctrlY = command.y1
        currentX = command.x2
        currentY = command.y2
      }

      is PathNode.RelativeMoveTo -> {
        currentX += command.dx
        currentY += command.dy
        result.relativeMoveTo(command.dx, command.dy)
        // The subpath start is set after the current point is advanced, so a later Close returns
        // to the moved-to point.
        segmentX = currentX
        segmentY = currentY
      }

      is PathNode.QuadTo -> {
        result.quadraticTo(command.x1, command.y1, command.x2, command.y2)
        ctrlX = command.x1
        ctrlY = command.y1
        currentX = command.x2
        currentY = command.y2
      }

      is PathNode.RelativeQuadTo -> {
        result.relativeQuadraticTo(command.dx1, command.dy1, command.dx2, command.dy2)
        ctrlX = command.dx1 + currentX
        ctrlY = currentY + command.dy1
        currentX += command.dx2
        currentY += command.dy2
      }

      is PathNode.RelativeReflectiveQuadTo -> {
        // The control point mirrors the previous quad's control point
        val reflectiveCtrlPointX = if (previousNode.isQuad) currentX - ctrlX else 0f
        val reflectiveCtrlPointY = if (previousNode.isQuad) currentY - ctrlY else 0f
        result.relativeQuadraticTo(reflectiveCtrlPointX, reflectiveCtrlPointY, command.dx, command.dy)
        // The mirrored point is kept in absolute form, so a following reflective quad can mirror
        // it again.
        ctrlX = reflectiveCtrlPointX + currentX
        ctrlY = reflectiveCtrlPointY + currentY
        currentX += command.dx
        currentY += command.dy
      }

      is PathNode.ReflectiveQuadTo -> {
        // Without a preceding quad, the control point collapses onto the current point.
        val reflectiveCtrlPointX = if (previousNode.isQuad) 2 * currentX - ctrlX else currentX
        val reflectiveCtrlPointY = if (previousNode.isQuad) 2 * currentY - ctrlY else currentY
        result.quadraticTo(reflectiveCtrlPointX, reflectiveCtrlPointY, command.x, command.y)
        ctrlX = reflectiveCtrlPointX
        ctrlY = reflectiveCtrlPointY
        currentX = command.x
        currentY = command.y
      }

      is PathNode.RelativeArcTo -> {
        // The arc's end point is the current point plus the command's offsets; ellipticalArcTo
        // receives only absolute coordinates.
        val endX = command.arcStartDx + currentX
        val endY = command.arcStartDy + currentY
        result.ellipticalArcTo(
          currentX, currentY, endX, endY, command.horizontalEllipseRadius, command.verticalEllipseRadius,
          command.theta, command.isMoreThanHalf, command.isPositiveArc,
        )
        // The control point is reset to the arc's end, so no control point from before the arc
        // carries over.
        currentX = endX
        ctrlX = endX
        currentY = endY
        ctrlY = endY
      }

      is PathNode.ArcTo -> {
        result.ellipticalArcTo(
          currentX, currentY, command.arcStartX, command.arcStartY, command.horizontalEllipseRadius,
          command.verticalEllipseRadius, command.theta, command.isMoreThanHalf, command.isPositiveArc,
        )
        currentX = command.arcStartX
        ctrlX = currentX
        currentY = command.arcStartY
        ctrlY = currentY
      }

      else -> {}
    }
    // Updated only after the command is drawn, so the next command sees this one as its
    // predecessor.
    previousNode = command
  }
}

/**
 * Adds the SVG elliptical arc from (x0, y0) to (x1, y1) as cubic segments of at most a quarter
 * turn each; radii too small to reach the end point are scaled up, and a zero radius draws a line.
 */
private fun Path.ellipticalArcTo(
  x0: Float, y0: Float, x1: Float, y1: Float, radiusX: Float, radiusY: Float,
  thetaDegrees: Float, largeArc: Boolean, sweep: Boolean,
) {
  // Identical end points draw nothing, and a zero radius falls back to a straight line.
  if (x0 == x1 && y0 == y1) return
  if (radiusX == 0f || radiusY == 0f) {
    lineTo(x1, y1)
    return
  }
  val phi = Math.toRadians(thetaDegrees.toDouble())
  val cosPhi = cos(phi)
  val sinPhi = sin(phi)
  // The start point in the ellipse's own axes, relative to the chord's midpoint
  val hx = cosPhi * (x0 - x1) / 2 + sinPhi * (y0 - y1) / 2
  val hy = -sinPhi * (x0 - x1) / 2 + cosPhi * (y0 - y1) / 2
  var rx = abs(radiusX.toDouble())
  var ry = abs(radiusY.toDouble())
  // lambda > 1 means the ellipse cannot span the chord. Both radii are scaled by sqrt(lambda),
  // which makes lambda exactly 1. Example: from (0,0) to (4,0) with radii 1, theta 0: hx=-2, hy=0,
  // lambda=4, so rx=ry=2 and the centre is the chord midpoint.
  val lambda = (hx * hx) / (rx * rx) + (hy * hy) / (ry * ry)
  if (lambda > 1) {
    rx *= sqrt(lambda)
    ry *= sqrt(lambda)
  }
  val den = rx * rx * hy * hy + ry * ry * hx * hx
  // max(0.0, …) keeps rounding after the radius scaling from producing a small negative under the
  // root.
  var coef = sqrt(max(0.0, (rx * rx * ry * ry - den) / den))
  // Of the two possible centres, the sign picks the one that matches the large-arc and sweep
  // flags.
  if (largeArc == sweep) coef = -coef
  val cxp = coef * rx * hy / ry
  val cyp = -coef * ry * hx / rx
  val cx = cosPhi * cxp - sinPhi * cyp + (x0 + x1) / 2.0
  val cy = sinPhi * cxp + cosPhi * cyp + (y0 + y1) / 2.0
  // Angles are measured on the unit circle after removing the rotation and dividing by the radii.
  val start = atan2((hy - cyp) / ry, (hx - cxp) / rx)
  var sweepAngle = atan2((-hy - cyp) / ry, (-hx - cxp) / rx) - start
  // The sweep is forced positive for sweep=true and negative otherwise, which yields the longer or
  // shorter arc as the centre choice implies.
  if (sweep && sweepAngle < 0) sweepAngle += 2 * PI
  if (!sweep && sweepAngle > 0) sweepAngle -= 2 * PI
  // Each segment spans at most a quarter turn; a sweep of π gives 2 segments of π/2.
  val segments = ceil(abs(sweepAngle) / (PI / 2)).toInt()
  val delta = sweepAngle / segments
  // t is the tangent length factor for approximating an arc of angle delta with one cubic.
  val t = 4.0 / 3.0 * tan(delta / 4)
  // x/y give the point on the rotated ellipse at parameter a; dx/dy give its tangent. Control
  // points sit t tangents inside each end.
  fun x(a: Double) = cx + rx * cosPhi * cos(a) - ry * sinPhi * sin(a)
  fun y(a: Double) = cy + rx * sinPhi * cos(a) + ry * cosPhi * sin(a)
  fun dx(a: Double) = -rx * cosPhi * sin(a) - ry * sinPhi * cos(a)
  fun dy(a: Double) = -rx * sinPhi * sin(a) + ry * cosPhi * cos(a)
  var a = start
  for (i in 1..segments) {
    val b = if (i == segments) start + sweepAngle else a + delta
    // The last segment ends exactly on (x1, y1), so rounding in the trigonometry cannot leave a
    // gap before the next command.
    val endX = if (i == segments) x1 else x(b).toFloat()
    val endY = if (i == segments) y1 else y(b).toFloat()
    cubicTo(
      (x(a) + t * dx(a)).toFloat(), (y(a) + t * dy(a)).toFloat(),
      (x(b) - t * dx(b)).toFloat(), (y(b) - t * dy(b)).toFloat(), endX, endY,
    )
    a = b
  }
}

/**
 * Formats a Float as text. NaN and the infinities become words, and finite values are rounded to
 * one decimal place.
 */
val Float.infinity: String
  get() = when {
    isNaN() -> "NaN"
    isInfinite() -> if (this < 0f) "-Infinity" else "Infinity"
    else -> {
      val decimals = maxOf(1, 0)
      val roundingMultiplier = 10f.pow(decimals)
      val updPrec = this * roundingMultiplier
      val truncated = updPrec.toInt()
      // Rounds half up on the scaled value: 2.46f scales to about 24.6, truncates to 24, rounds to
      // 25 and prints "2.5".
      val scaledVal = if (updPrec - truncated >= 0.5f) truncated + 1 else truncated

      val result = scaledVal / roundingMultiplier
      if (decimals > 0) result.toString() else result.toInt().toString()
    }
  }

/**
 * Writes + SHA-256 verifies; commits the session only if size + digest match [expectedSha256],
 * abandons it otherwise. [onProgress] receives the number of bytes written so far.
 */
@Throws(NoSuchAlgorithmException::class)
fun writeAndVerifyPackage(
  packageStream: InputStream,
  session: Pair<*, *>,
  estimatedSize: Long,
  expectedSha256: String,
  onProgress: ProgressSink,
): InstallOutcome {
  // Precondition: first must be a PackageInstaller.Session and second an IntentSender. A wrong
  // type throws ClassCastException, which the IOException handlers do not catch.
  val installer = session.first as PackageInstaller.Session

  return try {
    var bytesWritten = 0L
    val digest = MessageDigest.getInstance("SHA-256")
    val opened: OutputStream = try {
      // Opens a single entry with offset 0 and declared length estimatedSize. If opening fails,
      // the function abandons the session and returns Failed straight away.
      installer.openWrite("sample-app", 0, estimatedSize)
    } catch (ignored: IOException) {
      installer.abandon()
      return InstallOutcome.Failed
    }
    // use closes the stream on every path, including the early returns inside the loop.
    opened.use { sink ->
      val buf = ByteArray(64 * 1024)
      while (true) {
        val n = packageStream.read(buf)
        if (n < 0) break
        bytesWritten += n.toLong()
        val written = bytesWritten
        // The size is checked before the chunk is hashed or written. Example: with an estimate of
        // 100000, a second 64 KiB chunk brings the total to 131072, so the session is abandoned
        // and that chunk is never written.
        if (written > estimatedSize) {
          installer.abandon()
          return InstallOutcome.SizeMismatch
        }
        digest.update(buf, 0, n)
        sink.write(buf, 0, n)
        // The sink receives the cumulative byte count, not the chunk size.
        onProgress.invoke(written)
      }
      // fsync flushes the written data to the session before the stream is closed.
      installer.fsync(sink)
    }
    // A stream that ends early is also reported as SizeMismatch.
    if (bytesWritten != estimatedSize) {
      installer.abandon()
      return InstallOutcome.SizeMismatch
    }
    // Each digest byte becomes two lowercase hex characters, high nibble first.
    val hex = buildString {
      for (b in digest.digest()) {
        append("0123456789abcdef"[b.toInt() and 0xFF ushr 4])
        append("0123456789abcdef"[b.toInt() and 0x0F])
      }
    }
    // Exact string comparison, so expectedSha256 must be 64 lowercase hex characters; an uppercase
    // digest reports DigestMismatch.
    if (hex != expectedSha256) {
      installer.abandon()
      return InstallOutcome.DigestMismatch
    }
    // Commit is reached only after both checks pass; the result is reported through the
    // IntentSender.
    installer.commit(session.second as IntentSender)
    InstallOutcome.Verified
  } catch (ignored: IOException) {
    installer.abandon()
    InstallOutcome.Failed
  }
}
