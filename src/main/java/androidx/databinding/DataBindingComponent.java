/*
 * The component interface the data-binding compiler would generate. It would carry getters for
 * instance binding adapters; the app declares none, so it is empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
