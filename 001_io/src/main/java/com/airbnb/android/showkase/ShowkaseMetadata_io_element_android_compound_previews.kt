/*
 * Stores 23 Showkase catalogue entries as annotation data on empty methods: 11 COMPONENT previews
 * from the compound previews and theme packages, and 12 TYPOGRAPHY styles from the compound tokens
 * package. No method body runs or returns anything, because Showkase reads the
 * ShowkaseCodegenMetadata values and not the methods. Each entry follows one naming rule that
 * links the method name, generatedPropertyName, showkaseElementName, showkaseGroup and
 * showkaseName, so these must stay consistent when an entry is added or edited.
 */
package com.airbnb.android.showkase

import com.airbnb.android.showkase.annotation.ShowkaseCodegenMetadata

/**
 * The class has no fields or state and only holds the annotated methods. It sits in
 * com.airbnb.android.showkase, not in the packages it describes, so each entry names its real
 * package through packageName and packageSimpleName.
 */
class ShowkaseMetadata_io_element_android_compound_previews {
    /**
     * packageSimpleName is the last segment of packageName, here "previews" of
     * io.element.android.compound.previews. showkaseWidthDp 730 and showkaseHeightDp 1800 give
     * this preview a fixed size. insideWrapperClass and insideObject are both false, which marks
     * the element as not nested in a class or object. generatedPropertyName joins the element
     * name, the group with its space removed, and showkaseName: "IconsCompoundPreviewDark" +
     * "DefaultGroup" + "IconsCompoundPreviewDark".
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "previews",
        packageName = "io.element.android.compound.previews",
        showkaseElementName = "IconsCompoundPreviewDark",
        showkaseName = "IconsCompoundPreviewDark",
        showkaseGroup = "Default Group",
        showkaseKDoc = "",
        showkaseMetadataType = "COMPONENT",
        showkaseWidthDp = 730,
        showkaseHeightDp = 1800,
        insideWrapperClass = false,
        insideObject = false,
        isDefaultStyle = false,
        generatedPropertyName = "IconsCompoundPreviewDarkDefaultGroupIconsCompoundPreviewDark"
    )
    /**
     * The method name is packageName with its dots removed, followed by generatedPropertyName:
     * "ioelementandroidcompoundpreviews" +
     * "IconsCompoundPreviewDarkDefaultGroupIconsCompoundPreviewDark". The body is empty because
     * only the annotation carries data. Names must be distinct within the class, and the package
     * prefix separates equal property names that come from different packages.
     */
    fun ioelementandroidcompoundpreviewsIconsCompoundPreviewDarkDefaultGroupIconsCompoundPreviewDark() {
    }

    /**
     * This Light entry and the Rtl entry after it repeat the Dark entry's 730 by 1800 size. Only
     * the names differ, so all three are listed separately under "Default Group".
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "previews",
        packageName = "io.element.android.compound.previews",
        showkaseElementName = "IconsCompoundPreviewLight",
        showkaseName = "IconsCompoundPreviewLight",
        showkaseGroup = "Default Group",
        showkaseKDoc = "",
        showkaseMetadataType = "COMPONENT",
        showkaseWidthDp = 730,
        showkaseHeightDp = 1800,
        insideWrapperClass = false,
        insideObject = false,
        isDefaultStyle = false,
        generatedPropertyName = "IconsCompoundPreviewLightDefaultGroupIconsCompoundPreviewLight"
    )
    fun ioelementandroidcompoundpreviewsIconsCompoundPreviewLightDefaultGroupIconsCompoundPreviewLight() {
    }

    @ShowkaseCodegenMetadata(
        packageSimpleName = "previews",
        packageName = "io.element.android.compound.previews",
        showkaseElementName = "IconsCompoundPreviewRtl",
        showkaseName = "IconsCompoundPreviewRtl",
        showkaseGroup = "Default Group",
        showkaseKDoc = "",
        showkaseMetadataType = "COMPONENT",
        showkaseWidthDp = 730,
        showkaseHeightDp = 1800,
        insideWrapperClass = false,
        insideObject = false,
        isDefaultStyle = false,
        generatedPropertyName = "IconsCompoundPreviewRtlDefaultGroupIconsCompoundPreviewRtl"
    )
    fun ioelementandroidcompoundpreviewsIconsCompoundPreviewRtlDefaultGroupIconsCompoundPreviewRtl() {
    }

    /**
     * No width or height is given here. Unlike the three icon entries above, this preview
     * therefore takes the annotation's declared default size.
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "previews",
        packageName = "io.element.android.compound.previews",
        showkaseElementName = "TypographyPreview",
        showkaseName = "TypographyPreview",
        showkaseGroup = "Default Group",
        showkaseKDoc = "",
        showkaseMetadataType = "COMPONENT",
        insideWrapperClass = false,
        insideObject = false,
        isDefaultStyle = false,
        generatedPropertyName = "TypographyPreviewDefaultGroupTypographyPreview"
    )
    fun ioelementandroidcompoundpreviewsTypographyPreviewDefaultGroupTypographyPreview() {
    }

    /**
     * From this entry on, the previews come from the theme package. Both packageSimpleName and the
     * method-name prefix change, to "theme" and "ioelementandroidcompoundtheme".
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "theme",
        packageName = "io.element.android.compound.theme",
        showkaseElementName = "AvatarColorsPreviewDark",
        showkaseName = "AvatarColorsPreviewDark",
        showkaseGroup = "Default Group",
        showkaseKDoc = "",
        showkaseMetadataType = "COMPONENT",
        insideWrapperClass = false,
        insideObject = false,
        isDefaultStyle = false,
        generatedPropertyName = "AvatarColorsPreviewDarkDefaultGroupAvatarColorsPreviewDark"
    )
    fun ioelementandroidcompoundthemeAvatarColorsPreviewDarkDefaultGroupAvatarColorsPreviewDark() {
    }

    /**
     * This is the Light counterpart of the avatar entry above. Like it, it sets no size.
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "theme",
        packageName = "io.element.android.compound.theme",
        showkaseElementName = "AvatarColorsPreviewLight",
        showkaseName = "AvatarColorsPreviewLight",
        showkaseGroup = "Default Group",
        showkaseKDoc = "",
        showkaseMetadataType = "COMPONENT",
        insideWrapperClass = false,
        insideObject = false,
        isDefaultStyle = false,
        generatedPropertyName = "AvatarColorsPreviewLightDefaultGroupAvatarColorsPreviewLight"
    )
    fun ioelementandroidcompoundthemeAvatarColorsPreviewLightDefaultGroupAvatarColorsPreviewLight() {
    }

    /**
     * Each of the four colour-scheme entries (DarkHc, Dark, LightHc, Light) sets only
     * showkaseHeightDp, at 1200. Width is left to the annotation default.
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "theme",
        packageName = "io.element.android.compound.theme",
        showkaseElementName = "ColorsSchemeDarkHcPreview",
        showkaseName = "ColorsSchemeDarkHcPreview",
        showkaseGroup = "Default Group",
        showkaseKDoc = "",
        showkaseMetadataType = "COMPONENT",
        showkaseHeightDp = 1200,
        insideWrapperClass = false,
        insideObject = false,
        isDefaultStyle = false,
        generatedPropertyName = "ColorsSchemeDarkHcPreviewDefaultGroupColorsSchemeDarkHcPreview"
    )
    fun ioelementandroidcompoundthemeColorsSchemeDarkHcPreviewDefaultGroupColorsSchemeDarkHcPreview() {
    }

    @ShowkaseCodegenMetadata(
        packageSimpleName = "theme",
        packageName = "io.element.android.compound.theme",
        showkaseElementName = "ColorsSchemeDarkPreview",
        showkaseName = "ColorsSchemeDarkPreview",
        showkaseGroup = "Default Group",
        showkaseKDoc = "",
        showkaseMetadataType = "COMPONENT",
        showkaseHeightDp = 1200,
        insideWrapperClass = false,
        insideObject = false,
        isDefaultStyle = false,
        generatedPropertyName = "ColorsSchemeDarkPreviewDefaultGroupColorsSchemeDarkPreview"
    )
    fun ioelementandroidcompoundthemeColorsSchemeDarkPreviewDefaultGroupColorsSchemeDarkPreview() {
    }

    @ShowkaseCodegenMetadata(
        packageSimpleName = "theme",
        packageName = "io.element.android.compound.theme",
        showkaseElementName = "ColorsSchemeLightHcPreview",
        showkaseName = "ColorsSchemeLightHcPreview",
        showkaseGroup = "Default Group",
        showkaseKDoc = "",
        showkaseMetadataType = "COMPONENT",
        showkaseHeightDp = 1200,
        insideWrapperClass = false,
        insideObject = false,
        isDefaultStyle = false,
        generatedPropertyName = "ColorsSchemeLightHcPreviewDefaultGroupColorsSchemeLightHcPreview"
    )
    fun ioelementandroidcompoundthemeColorsSchemeLightHcPreviewDefaultGroupColorsSchemeLightHcPreview() {
    }

    @ShowkaseCodegenMetadata(
        packageSimpleName = "theme",
        packageName = "io.element.android.compound.theme",
        showkaseElementName = "ColorsSchemeLightPreview",
        showkaseName = "ColorsSchemeLightPreview",
        showkaseGroup = "Default Group",
        showkaseKDoc = "",
        showkaseMetadataType = "COMPONENT",
        showkaseHeightDp = 1200,
        insideWrapperClass = false,
        insideObject = false,
        isDefaultStyle = false,
        generatedPropertyName = "ColorsSchemeLightPreviewDefaultGroupColorsSchemeLightPreview"
    )
    fun ioelementandroidcompoundthemeColorsSchemeLightPreviewDefaultGroupColorsSchemeLightPreview() {
    }

    /**
     * Sets both sizes, 420 by 1200, which is narrower than the 730 used by the icon previews.
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "theme",
        packageName = "io.element.android.compound.theme",
        showkaseElementName = "MaterialTextPreview",
        showkaseName = "MaterialTextPreview",
        showkaseGroup = "Default Group",
        showkaseKDoc = "",
        showkaseMetadataType = "COMPONENT",
        showkaseWidthDp = 420,
        showkaseHeightDp = 1200,
        insideWrapperClass = false,
        insideObject = false,
        isDefaultStyle = false,
        generatedPropertyName = "MaterialTextPreviewDefaultGroupMaterialTextPreview"
    )
    fun ioelementandroidcompoundthemeMaterialTextPreviewDefaultGroupMaterialTextPreview() {
    }

    /**
     * TYPOGRAPHY entries differ from COMPONENT ones in three ways. They leave out isDefaultStyle
     * and both sizes, they use the group "Compound", and their showkaseName is a display label
     * different from showkaseElementName. generatedPropertyName is built from the element name,
     * "Compound" and the label with spaces removed: "compoundHeadingXlRegular" + "Compound" +
     * "M3HeadlineLarge".
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "compoundHeadingXlRegular",
        showkaseName = "M3 Headline Large",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "compoundHeadingXlRegularCompoundM3HeadlineLarge"
    )
    /**
     * Uses the same naming rule as the component methods: "ioelementandroidcompoundtokens" +
     * "compoundHeadingXlRegularCompoundM3HeadlineLarge".
     */
    fun ioelementandroidcompoundtokenscompoundHeadingXlRegularCompoundM3HeadlineLarge() {
    }

    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "compoundHeadingLgRegular",
        showkaseName = "M3 Headline Medium",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "compoundHeadingLgRegularCompoundM3HeadlineMedium"
    )
    fun ioelementandroidcompoundtokenscompoundHeadingLgRegularCompoundM3HeadlineMedium() {
    }

    /**
     * The element name defaultHeadlineSmall does not start with "compound" like its neighbours.
     * The naming rule still applies and gives defaultHeadlineSmallCompoundM3HeadlineSmall.
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "defaultHeadlineSmall",
        showkaseName = "M3 Headline Small",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "defaultHeadlineSmallCompoundM3HeadlineSmall"
    )
    fun ioelementandroidcompoundtokensdefaultHeadlineSmallCompoundM3HeadlineSmall() {
    }

    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "compoundHeadingMdRegular",
        showkaseName = "M3 Title Large",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "compoundHeadingMdRegularCompoundM3TitleLarge"
    )
    fun ioelementandroidcompoundtokenscompoundHeadingMdRegularCompoundM3TitleLarge() {
    }

    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "compoundBodyLgMedium",
        showkaseName = "M3 Title Medium",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "compoundBodyLgMediumCompoundM3TitleMedium"
    )
    fun ioelementandroidcompoundtokenscompoundBodyLgMediumCompoundM3TitleMedium() {
    }

    /**
     * This entry and the "M3 Label Large" entry further down both refer to compoundBodyMdMedium
     * styles. They stay separate because the later one uses the element name
     * compoundBodyMdMedium_LabelLarge and a different showkaseName, so its property and method
     * names differ too.
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "compoundBodyMdMedium",
        showkaseName = "M3 Title Small",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "compoundBodyMdMediumCompoundM3TitleSmall"
    )
    fun ioelementandroidcompoundtokenscompoundBodyMdMediumCompoundM3TitleSmall() {
    }

    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "compoundBodyLgRegular",
        showkaseName = "M3 Body Large",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "compoundBodyLgRegularCompoundM3BodyLarge"
    )
    fun ioelementandroidcompoundtokenscompoundBodyLgRegularCompoundM3BodyLarge() {
    }

    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "compoundBodyMdRegular",
        showkaseName = "M3 Body Medium",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "compoundBodyMdRegularCompoundM3BodyMedium"
    )
    fun ioelementandroidcompoundtokenscompoundBodyMdRegularCompoundM3BodyMedium() {
    }

    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "compoundBodySmRegular",
        showkaseName = "M3 Body Small",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "compoundBodySmRegularCompoundM3BodySmall"
    )
    fun ioelementandroidcompoundtokenscompoundBodySmRegularCompoundM3BodySmall() {
    }

    /**
     * The underscore in showkaseElementName is dropped when building generatedPropertyName.
     * "compoundBodyMdMedium_LabelLarge" becomes "compoundBodyMdMediumLabelLarge" + "Compound" +
     * "M3LabelLarge". Renaming the element means updating both fields and the method name
     * together.
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "compoundBodyMdMedium_LabelLarge",
        showkaseName = "M3 Label Large",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "compoundBodyMdMediumLabelLargeCompoundM3LabelLarge"
    )
    /**
     * The method name follows the underscore-free property name as well, so the underscore appears
     * nowhere but showkaseElementName.
     */
    fun ioelementandroidcompoundtokenscompoundBodyMdMediumLabelLargeCompoundM3LabelLarge() {
    }

    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "compoundBodySmMedium",
        showkaseName = "M3 Label Medium",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "compoundBodySmMediumCompoundM3LabelMedium"
    )
    fun ioelementandroidcompoundtokenscompoundBodySmMediumCompoundM3LabelMedium() {
    }

    /**
     * The small label maps to compoundBodyXsMedium, the only Xs token listed. With the two entries
     * above, it completes the three M3 label sizes, and it is the last of the 12 typography
     * entries.
     */
    @ShowkaseCodegenMetadata(
        packageSimpleName = "tokens",
        packageName = "io.element.android.compound.tokens",
        showkaseElementName = "compoundBodyXsMedium",
        showkaseName = "M3 Label Small",
        showkaseGroup = "Compound",
        showkaseKDoc = "",
        showkaseMetadataType = "TYPOGRAPHY",
        insideWrapperClass = false,
        insideObject = false,
        generatedPropertyName = "compoundBodyXsMediumCompoundM3LabelSmall"
    )
    fun ioelementandroidcompoundtokenscompoundBodyXsMediumCompoundM3LabelSmall() {
    }
}
