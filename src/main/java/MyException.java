//the exception a regression throws when it has to stop, with the message to show
public class MyException extends Exception {

	public MyException(String message) {
		super(message);
	}
}
