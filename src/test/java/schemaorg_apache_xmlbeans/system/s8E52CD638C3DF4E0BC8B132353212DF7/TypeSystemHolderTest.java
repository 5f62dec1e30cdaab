/*
 * Tests that XmlBeans finds the holder's type system by package name and validates with it, and
 * that a holder copy in an isolated loader fails initialization with the expected messages.
 */
package schemaorg_apache_xmlbeans.system.s8E52CD638C3DF4E0BC8B132353212DF7;

import static org.junit.Assert.*;

import java.net.URL;
import java.net.URLClassLoader;
import javax.xml.namespace.QName;

import org.apache.logging.log4j.LogManager;
import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SchemaTypeSystem;
import org.apache.xmlbeans.XmlBeans;
import org.junit.Test;

public class TypeSystemHolderTest
{
    @Test
    public void xmlBeansFindsTheTypeSystemByNameAndValidatesWithIt() throws Exception {
        String name = TypeSystemHolder.class.getPackage().getName();
        SchemaTypeSystem system = XmlBeans.typeSystemForClassLoader(TypeSystemHolder.class.getClassLoader(), name);
        // Lookup must return the holder's own static instance, not an equal copy.
        assertSame(TypeSystemHolder.typeSystem, system);
        assertEquals(name, system.getName());
        SchemaType note = system.findDocumentType(new QName("urn:note", "note"));
        // Content 42 passes validation while x fails, so the note type constrains its text.
        assertTrue(system.parse("<note xmlns='urn:note'>42</note>", note, null).validate());
        assertFalse(system.parse("<note xmlns='urn:note'>x</note>", note, null).validate());
    }

    @Test
    public void initializationFailsWithTheCauseOfEachErrorBranch() throws Exception {
        // With no jars on the parent path, the implementation class itself cannot be found.
        assertEquals("Cannot load org.apache.xmlbeans.impl.SchemaTypeSystemImpl: make sure xbean.jar is on the classpath.",
                initializeCopy().getMessage());
        assertTrue(initializeCopy(jarOf(XmlBeans.class), jarOf(LogManager.class)).getMessage()
                .startsWith("Could not instantiate SchemaTypeSystemImpl ("));
    }

    private static URL jarOf(Class<?> type) {
        return type.getProtectionDomain().getCodeSource().getLocation();
    }

    private static Throwable initializeCopy(URL... parentPath) throws Exception {
        byte[] bytes = TypeSystemHolder.class.getResourceAsStream("TypeSystemHolder.class").readAllBytes();
        // With a bootstrap-only parent, just the given jars are visible; defining the copy up
        // front lets loadClass find it already loaded.
        ClassLoader loader = new ClassLoader(new URLClassLoader(parentPath, null)) {
            { defineClass(null, bytes, 0, bytes.length); }
        };
        // Initializing runs the static block, whose failure arrives wrapped in
        // ExceptionInInitializerError.
        return assertThrows(ExceptionInInitializerError.class,
                () -> Class.forName(TypeSystemHolder.class.getName(), true, loader)).getCause();
    }
}
