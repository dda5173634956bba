/*
 * Holds the light and dark avatar palettes and draws each one as a row of lettered circles. A
 * palette is a list of background and foreground pairs. AvatarColorsPreview lays a palette out on
 * the matching theme's canvas from SemanticColor. The two singleton objects expose the light and
 * dark previews as stored composable lambdas.
 */
package io.element.android.compound.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One avatar's colours: a solid background with the avatar's letter in the foreground colour.
 */
data class AvatarColors(val background: Color, val foreground: Color)

val avatarColorsLight = listOf(
    AvatarColors(Color(0xFFDDF4E8), Color(0xFF0B6B4F)),
    AvatarColors(Color(0xFFDCEBFA), Color(0xFF0D4F8F)),
    AvatarColors(Color(0xFFF6E0EE), Color(0xFF8C1D62)),
    AvatarColors(Color(0xFFFBEBD3), Color(0xFF87500B)),
)

val avatarColorsDark = listOf(
    AvatarColors(Color(0xFF0E3D2E), Color(0xFF8BE2BE)),
    AvatarColors(Color(0xFF0F2E4F), Color(0xFF98C7F3)),
    AvatarColors(Color(0xFF4A1235), Color(0xFFF0A6D3)),
    AvatarColors(Color(0xFF4A2E08), Color(0xFFF5C987)),
)

@Composable
fun AvatarColorsLightPreview() = AvatarColorsPreview(avatarColorsLight, SemanticColor.BgCanvasDefault.light)

@Composable
fun AvatarColorsDarkPreview() = AvatarColorsPreview(avatarColorsDark, SemanticColor.BgCanvasDefault.dark)

@Composable
private fun AvatarColorsPreview(colors: List<AvatarColors>, canvas: Color) {
    /**
     * The canvas is passed in rather than read here, so each preview picks its own theme while
     * sharing this layout.
     */
    Row(Modifier.fillMaxSize().background(canvas).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        colors.forEachIndexed { index, avatar ->
            Box(Modifier.size(48.dp).background(avatar.background, CircleShape), contentAlignment = Alignment.Center) {
                // The letter is the index added to 'A', so the four pairs are labelled A to D in
                // list order; a list longer than 26 would run past Z into other characters.
                BasicText(('A' + index).toString(), style = TextStyle(color = avatar.foreground, fontSize = 20.sp))
            }
        }
    }
}

/**
 * The components that the two avatar browser entries hand to Showkase, under the names its
 * generated code gives them.
 */
object `ComposableSingletons$AvatarColorsLightPreviewDefaultGroupAvatarColorsLightPreviewKt` {
    /**
     * Each object holds one lambda that only calls the matching preview, so the preview can be
     * reached as a stored value.
     */
    val lambda_1: @Composable () -> Unit = { AvatarColorsLightPreview() }
}

object `ComposableSingletons$AvatarColorsDarkPreviewDefaultGroupAvatarColorsDarkPreviewKt` {
    val lambda_1: @Composable () -> Unit = { AvatarColorsDarkPreview() }
}
