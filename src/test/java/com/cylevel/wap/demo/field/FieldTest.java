/*
 * Checks each demo field with one valid and one invalid value and the message the invalid one
 * carries, then checks Field.identifyInvalid's report.
 */
package com.cylevel.wap.demo.field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cylevel.wap.Field;

import org.junit.Test;

public class FieldTest {

	private static final String tooLong = "Too long. The longest allowable value is 32 characters.";
	private static final String chars33 = "123456789012345678901234567890123";

	/**
	 * toStringFull labels each assertion, so a failure shows the field's state.
	 */
	private static void check(Field good, Field bad, String message) {
		assertTrue(good.toStringFull(), good.isValid());
		assertFalse(bad.toStringFull(), bad.isValid());
		assertEquals(message, bad.getMessage());
	}

	@Test
	public void demoFields() {
		check(new City("Springfield"), new City("Rome"), "Too short. The shortest allowable value is 5 characters.");
		check(new Country("USA"), new Country("usa"), "2-3 uppercase chars");
		check(new Email("ann@example.com"), new Email("ann@example"), "Expecting user@host.dom");
		check(new Identifier("abc"), new Identifier(chars33), tooLong);
		// An empty Op and a null Street both report "*" for a missing value.
		check(new Op("OK"), new Op(""), "*");
		check(new Street("12 Main St"), new Street(null), "*");
		check(new USState("IL"), new USState("ILL"), "2 uppercase chars");
		check(new Zipcode("62701-1234"), new Zipcode("6270111234"), "Expecting a 5- or 9-disit zipcode");
		check(new Name("Ann Smith"), new Name(chars33), tooLong);
		check(new Phone("2175551234"), new Phone("217-555-1234"), "Expecting a 10-digit phone number");
	}

	@Test
	public void identifyInvalid() {
		assertEquals("", Field.identifyInvalid(new Field[]{ new City("Springfield") }));
		// identifyInvalid writes one "value: message" line per invalid field in array order and
		// skips valid ones, so IL adds nothing; when nothing is invalid it returns the empty
		// string.
		assertEquals("Rome: Too short. The shortest allowable value is 5 characters.\n"
			+ "62701-: Expecting a 5- or 9-disit zipcode\n",
			Field.identifyInvalid(new Field[]{ new City("Rome"), new USState("IL"), new Zipcode("62701-") }));
	}
}
