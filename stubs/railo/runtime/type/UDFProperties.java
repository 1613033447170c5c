package railo.runtime.type;

/** Stand-in for the CFML engine's function properties; the pages declare none. */
public interface UDFProperties {
}
