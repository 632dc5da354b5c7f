package app.status;

/**
 * Interface fields are implicitly public, static and final constants.
 */
public interface StatusCodes {
    Integer ZERO = 0;
    Integer ONE = 1;
    Integer TWO = 2;
    Integer THREE = 3;
    Integer FOUR = 4;
    Integer FIVE = 5;
    Integer SIX = 6;
}
