/*
 * Models the user actions on a task details form as one sealed event hierarchy. Some events cover
 * file handling: a URL click, cancel, upload click and upload result. One opens a date picker, and
 * the rest are value changes grouped under the abstract ValueChangeEvent, which gives every change
 * a common element and value. Each event keeps its data in private constructor properties and
 * exposes it through read-only getters. Each one also writes its own equals, hashCode and
 * toString, so two events of the same class holding equal data compare equal and hash alike.
 */
package app.task.details

/**
 * Because the class is sealed, all direct subclasses live here and a when over FormEvent can be
 * exhaustive, but ValueChangeEvent is only abstract, so its nested kinds are not a closed set to
 * the compiler.
 */
sealed class FormEvent {

    /**
     * Carries only a URL string, and equality depends on that string alone, so two clicks on the
     * same URL are equal events.
     */
    class FileClickEvent(private val url: String) : FormEvent() {
        val element: String
            get() = url

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileClickEvent) return false

            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }

        override fun toString(): String {
            // The toString label differs from the class name, so logs show OnFileClickEvent rather
            // than FileClickEvent.
            return "OnFileClickEvent(url=$url)"
        }
    }

    /**
     * Equality and hashing defer entirely to the wrapped ReportFileDetailsItem, so the event is
     * only as distinguishable as that item's own equals.
     */
    class FileCancelEvent(private val item: DetailsItem.ReportFileDetailsItem) : FormEvent() {
        val element: DetailsItem.ReportFileDetailsItem
            get() = item

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileCancelEvent) return false

            if (item != other.item) return false

            return true
        }

        override fun hashCode(): Int {
            return item.hashCode()
        }

        override fun toString(): String {
            return "OnFileCancelEvent(item=$item)"
        }
    }

    /**
     * Has the same shape as FileCancelEvent, but the is-check in equals keeps a cancel and an
     * upload click on the same item from ever comparing equal.
     */
    class FileUploadClickEvent(private val item: DetailsItem.ReportFileDetailsItem) : FormEvent() {
        val element: DetailsItem.ReportFileDetailsItem
            get() = item

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileUploadClickEvent) return false

            if (item != other.item) return false

            return true
        }

        override fun hashCode(): Int {
            return item.hashCode()
        }

        override fun toString(): String {
            return "OnFileUploadClicked(item=$item)"
        }
    }

    /**
     * Pairs a file item with the id string of the result; unlike the other events, element returns
     * the id and value returns the item.
     */
    class FileUnitResultEvent(
        private val item: DetailsItem.ReportFileDetailsItem,
        private val fileId: String
    ) : FormEvent() {

        val element: String
            get() = fileId
        val value: DetailsItem.ReportFileDetailsItem
            get() = item

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileUnitResultEvent) return false

            // Both the item and the fileId must match, so the same item with a different resulting
            // id is a different event.
            if (item != other.item) return false
            if (fileId != other.fileId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = item.hashCode()
            // Hashes the same two fields equals checks, with the usual 31 multiplier, so equal
            // events get equal hashes: the result is 31 * item.hashCode() + fileId.hashCode().
            result = 31 * result + fileId.hashCode()
            return result
        }

        override fun toString(): String {
            return "OnFileUnitResultEvent(item=$item, fileId=$fileId)"
        }
    }

    /**
     * Takes a general ReportDetailsItem rather than a file item, since a date picker belongs to an
     * ordinary form field.
     */
    class OpenDatePickerEvent(private val item: DetailsItem.ReportDetailsItem) : FormEvent() {

        val element: DetailsItem.ReportDetailsItem
            get() = item

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OpenDatePickerEvent) return false

            if (item != other.item) return false

            return true
        }

        override fun hashCode(): Int {
            return item.hashCode()
        }

        override fun toString(): String {
            return "OpenDatePicker(item=$item)"
        }
    }

    /**
     * The constructor parameters are plain arguments and are not stored; each subclass supplies
     * element and value through its own overrides, often narrowing the element type.
     */
    abstract class ValueChangeEvent(element: DetailsItem, value: Any?) : FormEvent() {
        abstract val element: DetailsItem
        /**
         * Declared as Any? so each subclass can narrow it to its own payload type, such as Double,
         * Boolean, String or List.
         */
        abstract val value: Any?

        class SingleChoiceChangeEvent(
            private val item: DetailsItem.ReportDetailsItem,
            override val value: Double
        ) : ValueChangeEvent(item, value) {
            override val element: DetailsItem.ReportDetailsItem
                get() = item

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SingleChoiceChangeEvent) return false

                if (item != other.item) return false
                // The Double value is checked with compareTo instead of ==, and counts as equal
                // only when the comparison returns 0.
                if (value.compareTo(other.value) != 0) return false

                return true
            }

            override fun hashCode(): Int {
                var result = item.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnSingleChoiceChange(item=$item, value=$value)"
            }
        }

        /**
         * Holds the new checked state of a single checkbox, and equality needs both the item and
         * the boolean to match.
         */
        class SingleCheckBoxChangeEvent(
            private val item: DetailsItem.ReportDetailsItem,
            override val value: Boolean
        ) : ValueChangeEvent(item, value) {
            override val element: DetailsItem.ReportDetailsItem
                get() = item

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SingleCheckBoxChangeEvent) return false

                if (item != other.item) return false
                if (value != other.value) return false

                return true
            }

            override fun hashCode(): Int {
                var result = item.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnSingleCheckBoxChange(item=$item, value=$value)"
            }
        }

        /**
         * The selection is a List<*>, and list equality is element-wise and order-sensitive, so
         * the same choices in a different order make unequal events.
         */
        class MultipleCheckBoxChangeEvent(
            private val item: DetailsItem.ReportDetailsItem,
            override val value: List<*>
        ) : ValueChangeEvent(item, value) {
            override val element: DetailsItem.ReportDetailsItem
                get() = item

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MultipleCheckBoxChangeEvent) return false

                if (item != other.item) return false
                if (value != other.value) return false

                return true
            }

            override fun hashCode(): Int {
                var result = item.hashCode()
                // Uses the list's own hashCode, which is built from its elements in order, keeping
                // it consistent with the list equality above.
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnMultipleCheckBoxChange(item=$item, value=$value)"
            }
        }

        /**
         * The date travels as a String and is compared exactly, so two texts for the same day in
         * different formats are unequal events.
         */
        class DateChangeEvent(
            private val item: DetailsItem.ReportDetailsItem,
            override val value: String
        ) : ValueChangeEvent(item, value) {
            override val element: DetailsItem.ReportDetailsItem
                get() = item

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is DateChangeEvent) return false

                if (item != other.item) return false
                if (value != other.value) return false

                return true
            }

            override fun hashCode(): Int {
                var result = item.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnDateChange(item=$item, value=$value)"
            }
        }

        /**
         * The value defaults to true, so ExternalLinkClickEvent(item) equals
         * ExternalLinkClickEvent(item, true).
         */
        class ExternalLinkClickEvent(
            private val item: DetailsItem.ReportDetailsItem,
            override val value: Boolean = true
        ) : ValueChangeEvent(item, value) {
            override val element: DetailsItem.ReportDetailsItem
                get() = item

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ExternalLinkClickEvent) return false

                if (item != other.item) return false
                if (value != other.value) return false

                return true
            }

            override fun hashCode(): Int {
                var result = item.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnExternalLinkClick(item=$item, value=$value)"
            }
        }

        /**
         * changeFinished defaults to false, which marks an ongoing edit unless the caller passes
         * true.
         */
        class TextFieldChangeEvent(
            private val item: DetailsItem.ReportDetailsItem,
            override val value: String,
            private val changeFinished: Boolean = false,
        ) : ValueChangeEvent(item, value) {
            override val element: DetailsItem.ReportDetailsItem
                get() = item

            /**
             * Exposes the private changeFinished flag read-only, so callers can tell an
             * in-progress edit from a finished one.
             */
            val isChangeFinished: Boolean
                get() = changeFinished

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TextFieldChangeEvent) return false

                if (item != other.item) return false
                if (value != other.value) return false
                // The flag takes part in equality, so an in-progress event and a finished event
                // with the same text are not equal.
                if (changeFinished != other.changeFinished) return false

                return true
            }

            override fun hashCode(): Int {
                var result = item.hashCode()
                result = 31 * result + value.hashCode()
                // Folds the flag in as a third term, matching the three fields that equals
                // compares.
                result = 31 * result + changeFinished.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnTextFieldChange(item=$item, value=$value, changeFinished=$changeFinished)"
            }

        }

        /**
         * Targets a QuizDetailsItem instead of a ReportDetailsItem, and carries its answers as a
         * List<*> compared element by element in order.
         */
        class QuizChangeEvent(
            private val item: DetailsItem.QuizDetailsItem,
            override val value: List<*>,
        ) : ValueChangeEvent(item, value) {

            /**
             * Narrows the element type to QuizDetailsItem, so handlers get the quiz item without
             * casting.
             */
            override val element: DetailsItem.QuizDetailsItem
                get() = item

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is QuizChangeEvent) return false

                if (item != other.item) return false
                if (value != other.value) return false

                return true
            }

            override fun hashCode(): Int {
                var result = item.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnQuizChange(item=$item, value=$value)"
            }
        }

        /**
         * The slider position is carried as a String rather than a number, so equality is textual:
         * for example, "1" and "1.0" make different events.
         */
        class SliderChangeEvent(
            private val item: DetailsItem.ReportDetailsItem,
            override val value: String
        ) : ValueChangeEvent(item, value) {
            override val element: DetailsItem.ReportDetailsItem
                get() = item

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SliderChangeEvent) return false

                if (item != other.item) return false
                if (value != other.value) return false

                return true
            }

            override fun hashCode(): Int {
                var result = item.hashCode()
                result = 31 * result + value.hashCode()
                return result
            }

            override fun toString(): String {
                return "OnSliderChange(item=$item, value=$value)"
            }
        }
    }

}
