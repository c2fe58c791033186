package app.cache.login;

/** Stand-in for the account SDK (a sign-in service, not rebuilt): the base of the app's route constants. */
public class Constants {
}
