package androidx.databinding;

/** What the data-binding compiler generates for the app: no binding adapters take a component. */
public interface DataBindingComponent {
}
