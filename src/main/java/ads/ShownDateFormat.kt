package ads

import java.time.format.DateTimeFormatter

/** The form of the stored "last_shown_date". */
object ShownDateFormat {
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE
}
