/*
 * Registers the dark avatar colors preview as one Showkase browser entry, listed under Default
 * Group.
 */
package io.element.android.compound.theme

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

public val AvatarColorsDarkPreviewDefaultGroupAvatarColorsDarkPreview: ShowkaseBrowserComponent = ShowkaseBrowserComponent(
	"io.element.android.compound.theme_AvatarColorsDarkPreview_null_DefaultGroup_AvatarColorsDarkPreview_0_null",
	"Default Group",
	"AvatarColorsDarkPreview",
	"",
	io.element.android.compound.theme.`ComposableSingletons$AvatarColorsDarkPreviewDefaultGroupAvatarColorsDarkPreviewKt`.lambda_1,
	null,
	false
)
