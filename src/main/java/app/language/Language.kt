package app.language

/** A language the app can be shown in: its BCP 47 [tag] and its own [name]. */
data class Language(
    @JvmField val tag: String,
    @JvmField val name: String,
)
