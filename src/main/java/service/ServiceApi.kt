package service

/** The AI module's service, as its DI definitions name it. */
interface ServiceApi
