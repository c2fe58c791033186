package app.glinfo.model;

/** A collector the risk monitor dispatches by its class. */
public abstract class BaseActivity {
}
