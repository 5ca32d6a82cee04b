// Checks of the address form's fields as they change, by the same rules as the
// server's Field classes (Street, City, USState, Zipcode, Phone). Each tells the
// user with an alert when the value fails, and returns whether it passed; when
// emptyOK is true, an empty value passes.

function checkField(field, emptyOK, ok, message) {
	if ((emptyOK && field.value == "") || ok) return true;
	alert(message);
	return false;
}

// Street and City: 5 to 32 characters.
function checkString(field, name, emptyOK) {
	var n = field.value.length;
	return checkField(field, emptyOK, n >= 5 && n <= 32,
		"The " + name + " must have 5 to 32 characters.");
}

function checkStateCode(field, emptyOK) {
	return checkField(field, emptyOK, /^[A-Z]{2}$/.test(field.value),
		"The U.S. state must be 2 uppercase letters.");
}

function checkZIPCode(field, emptyOK) {
	return checkField(field, emptyOK, /^\d{5}([ _-]\d{4})?$/.test(field.value),
		"Expecting a 5- or 9-digit zipcode.");
}

function checkUSPhone(field, emptyOK) {
	return checkField(field, emptyOK, /^\d{10}$/.test(field.value),
		"Expecting a 10-digit phone number, area code first.");
}
