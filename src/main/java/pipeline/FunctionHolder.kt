package pipeline

import app.ui.wrapper.StoreEmpty

// Modifier element that only holds a three-argument function.
class FunctionHolder(val function: Function3<*, *, *, *>) : StoreEmpty(), Modifier.Element
