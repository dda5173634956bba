/*
 * Registers the CompoundSemanticColorsDark preview as one entry in the Showkase browser, under
 * Default Group.
 */
package io.element.android.compound.previews

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

/**
 * Only the composable name in this key sets it apart from the sibling colour entries.
 */
val CompoundSemanticColorsDarkDefaultGroupCompoundSemanticColorsDark = ShowkaseBrowserComponent("io.element.android.compound.previews_CompoundSemanticColorsDark_null_DefaultGroup_CompoundSemanticColorsDark_0_null", "Default Group", "CompoundSemanticColorsDark", "", @Composable { CompoundSemanticColorsDark() }, null, false, null, 2000)
