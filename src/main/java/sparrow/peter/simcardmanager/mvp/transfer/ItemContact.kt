/*
 * Holds one contact row: a name, a number and a mutable selection flag. Rows sort
 * case-insensitively by name alone, while equality and hashing also include the number and the
 * flag.
 */
package sparrow.peter.simcardmanager.mvp.transfer

class ItemContact(
        val name: String,
        val number: String,
        var isChecked: Boolean = false
) : Comparable<ItemContact> {

    /**
     * Only the name counts here, so "bob" and "Bob" with different numbers compare as 0.
     */
    override fun compareTo(other: ItemContact) = name.compareTo(other.name, true)

    /**
     * An empty name maps to "#"; otherwise the first character is upper-cased, so "ann" gives "A".
     */
    val initial: String? get() = if (name == "") "#" else name[0].toUpperCase().toString()

    /**
     * isChecked takes part in equality and hashing, so toggling a row changes both its equals
     * result and its hashCode.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ItemContact -> false
        name != other.name -> false
        number != other.number -> false
        isChecked != other.isChecked -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + number.hashCode()
        result = 31 * result + if (isChecked) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ItemContact(name=$name, number=$number, isChecked=$isChecked)"
    }

}
