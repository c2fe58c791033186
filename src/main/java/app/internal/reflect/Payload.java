package app.internal.reflect;

/** What a request hands its host when it asks for no permission itself (rationale, fallback). */
public interface Payload {
}
