/*
 * Registers the light avatar colors preview as one Showkase browser entry, listed under Default
 * Group.
 */
package io.element.android.compound.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val AvatarColorsLightPreviewDefaultGroupAvatarColorsLightPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	"io.element.android.compound.theme_AvatarColorsLightPreview_null_DefaultGroup_AvatarColorsLightPreview_0_null",
	"Default Group",
	"AvatarColorsLightPreview",
	"",
	io.element.android.compound.theme.`ComposableSingletons$AvatarColorsLightPreviewDefaultGroupAvatarColorsLightPreviewKt`.lambda_1,
	null,
	false
)
