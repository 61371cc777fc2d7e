package android.databinding;

/**
 * What the data binding compiler generates: the layouts declare no binding adapters, so it is empty.
 */
public interface DataBindingComponent {
}
