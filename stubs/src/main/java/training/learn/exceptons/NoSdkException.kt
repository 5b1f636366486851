// Stand-in for the host platform: no SDK could be found for a lesson.
package training.learn.exceptons

class NoSdkException : Exception()
