/*
 * Holds one fixed error and, on every call of a, returns the result that i0_2.d_2.a builds from
 * that error, whatever the args; toString names the class and the error.
 */
package app.balancer;

import app.session.b1_2;
import app.session.i0_2;

public final class ErrorPicker extends i0_2.h_2 {
    public final b1_2 error;

    public ErrorPicker(b1_2 error) {
        this.error = error;
    }

    @Override
    public final i0_2.d_2 a(i0_2.e_2 args) {
        return i0_2.d_2.a(error);
    }

    public final String toString() {
        qa.c_2.a_2 description = new qa.c_2.a_2(ErrorPicker.class.getSimpleName());
        description.a(error, "error");
        return description.toString();
    }
}
