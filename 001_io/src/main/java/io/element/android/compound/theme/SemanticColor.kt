/*
 * Defines the semantic colour tokens as an enum whose four constructor values are the token's
 * colour in each theme. Callers pick a theme by reading one property, as the previews do through
 * references such as SemanticColor::light.
 */
package io.element.android.compound.theme

import androidx.compose.ui.graphics.Color

/**
 * Compound's semantic colour tokens. Each role has one value in each of the four themes: light,
 * dark, light high-contrast and dark high-contrast. The high-contrast values sit further from
 * their canvas than the plain ones.
 */
enum class SemanticColor(val light: Color, val dark: Color, val lightHc: Color, val darkHc: Color) {
    TextPrimary(Color(0xFF1A1C21), Color(0xFFECEFF3), Color(0xFF000000), Color(0xFFFFFFFF)),
    TextSecondary(Color(0xFF5F6670), Color(0xFF8A929C), Color(0xFF2E3238), Color(0xFFC8CDD3)),
    /**
     * Both preview files use this token as their background, so changing it moves the backdrop
     * that every other token is shown against.
     */
    BgCanvasDefault(Color(0xFFFFFFFF), Color(0xFF121418), Color(0xFFFEFEFE), Color(0xFF000000)),
    BgSubtlePrimary(Color(0xFFE3E7EC), Color(0xFF272A30), Color(0xFFC9CED5), Color(0xFF3B3F46)),
    BorderInteractivePrimary(Color(0xFF8D949E), Color(0xFF6B737D), Color(0xFF3D434B), Color(0xFFB3BAC3)),
    IconPrimary(Color(0xFF30343B), Color(0xFFDDE1E6), Color(0xFF0A0B0D), Color(0xFFF5F7F9)),
    TextActionAccent(Color(0xFF0B7A60), Color(0xFF1FA883), Color(0xFF005A44), Color(0xFF5FD9B4)),
    TextCriticalPrimary(Color(0xFFC8202F), Color(0xFFF5504D), Color(0xFF9A0012), Color(0xFFFF8A85)),
}
