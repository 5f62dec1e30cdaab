/*
 * Builds a single SchemaTypeSystem during class initialization and publishes it as typeSystem.
 * loadTypeSystem finds the implementation class by reflection through this holder's class loader,
 * then calls its constructor that takes a Class, passing the holder class itself. The two static
 * Class fields cache lookups made through loadClassByName. Any failure is rethrown as a
 * RuntimeException.
 */
package schemaorg_apache_xmlbeans.system.s8E52CD638C3DF4E0BC8B132353212DF7;

import java.lang.reflect.Constructor;

import org.apache.xmlbeans.SchemaTypeSystem;

public class TypeSystemHolder
{
    /**
     * Runs before the cache fields below are touched; they have no initializers, so the values
     * this call stores in them are kept.
     */
    public static final SchemaTypeSystem typeSystem = loadTypeSystem();
    // Lazily resolved class references, filled on first use
    static Class cachedTypeSystemHolderClass;
    static Class cachedClassClass;
    
    private TypeSystemHolder() {
    }
    
    private static final SchemaTypeSystem loadTypeSystem() {
        try {
            // The true argument initializes the loaded class, and the holder's loader is used to
            // find it.
            final Class typeSystemImplClass = Class.forName("org.apache.xmlbeans.impl.schema.SchemaTypeSystemImpl", true, ((TypeSystemHolder.cachedTypeSystemHolderClass == null) ? (TypeSystemHolder.cachedTypeSystemHolderClass = loadClassByName("schemaorg_apache_xmlbeans.system.s8E52CD638C3DF4E0BC8B132353212DF7.TypeSystemHolder")) : TypeSystemHolder.cachedTypeSystemHolderClass).getClassLoader());
            final Constructor typeSystemImplConstructor = typeSystemImplClass.getConstructor(((TypeSystemHolder.cachedClassClass == null) ? (TypeSystemHolder.cachedClassClass = loadClassByName("java.lang.Class")) : TypeSystemHolder.cachedClassClass));
            return (SchemaTypeSystem) typeSystemImplConstructor.newInstance(((TypeSystemHolder.cachedTypeSystemHolderClass == null) ? (TypeSystemHolder.cachedTypeSystemHolderClass = loadClassByName("schemaorg_apache_xmlbeans.system.s8E52CD638C3DF4E0BC8B132353212DF7.TypeSystemHolder")) : TypeSystemHolder.cachedTypeSystemHolderClass));
        }
        catch (ClassNotFoundException e) {
            throw new RuntimeException("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.", e);
        }
        catch (Exception e) {
            // Reached for any other reflective failure, such as a missing constructor or an
            // exception thrown while constructing.
            throw new RuntimeException("Could not instantiate SchemaTypeSystemImpl (" + e + "): is the version of xbean.jar correct?", e);
        }
    }
    
    // Resolves a class by name, turning a missing class into a NoClassDefFoundError
    static Class loadClassByName(final String classname) {
        try {
            return Class.forName(classname);
        }
        catch (ClassNotFoundException e) {
            // initCause keeps the ClassNotFoundException as the cause of the error.
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }
}
