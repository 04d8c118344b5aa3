package app.fallback

// Supplier that always yields null.
val NullProvider: () -> Any? = { null }
